package es.cybera.software.appskeleton;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.context.internal.ThreadLocalSessionContext;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/** Gestor de DAOs sobre Hibernate.
 * 
 * Las transacciones se hacen sobre la sesión actual del hilo
 * (<code>hibernate.current_session_context_class=thread</code>) y los DAOs
 * son los beans de la configuración de Spring.
 */
public class HibernateDaoManager implements DaoManager, ApplicationContextAware {
	private static final Logger logger = Logger.getLogger(HibernateDaoManager.class);
	private static final boolean DEBUG = logger.isDebugEnabled();
	private static final String CONFIG_SUFFIX = ".cfg.xml";

	private SessionFactory sessionFactory;
	private ApplicationContext applicationContext;

	/**
	 * Construye la factoría de sesiones a partir de hibernate.cfg.xml.
	 */
	public void configure() {
		sessionFactory = new Configuration().configure().buildSessionFactory();
	}

	/**
	 * Construye la factoría de sesiones a partir del fichero &lt;moduleName&gt;.cfg.xml.
	 * @param moduleName nombre del módulo.
	 */
	public void configure(String moduleName) {
		if (DEBUG) {
			logger.debug("Configuración del módulo: " + moduleName);
		}
		sessionFactory = new Configuration().configure(
				moduleName.concat(CONFIG_SUFFIX)).buildSessionFactory();
	}

	public Object getDao(Class daoIface) {
		try {
			return applicationContext.getBean(daoIface);
		} catch (BeansException e) {
			logger.error("DAO no disponible: " + daoIface.getName(), e);
			return null;
		}
	}

	public void startTransaction() {
		sessionFactory.getCurrentSession().beginTransaction();
	}

	/**
	 * Deshace lo que no se haya confirmado y cierra la sesión actual.
	 */
	public void endTransaction() {
		Session session = ThreadLocalSessionContext.unbind(sessionFactory);
		if (session != null) {
			if (session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
			if (session.isOpen()) {
				session.close();
			}
		}
	}

	public void commitTransaction() {
		sessionFactory.getCurrentSession().getTransaction().commit();
	}

	/**
	 * Factoría de sesiones de Hibernate.
	 * @return la factoría.
	 */
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
