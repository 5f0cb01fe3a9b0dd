/*
 * Stores and queries Alumno objects through Hibernate, each method working on the session the
 * injected manager's factory reports as current. setDaoManager must be called before any other
 * method. Changes become permanent only when the caller commits through the manager; ending the
 * transaction without a commit discards them.
 */
package es.cybera.appskeleton.dao;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.software.appskeleton.HibernateDaoManager;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;

/**
 * Acceso a datos para la entidad Alumno con Hibernate, sobre la sesión actual
 * del gestor de DAOs.
 */
public class AlumnoDAOImpl implements AlumnoDAO {

	/** Logger */
	private static final Logger log = Logger.getLogger(AlumnoDAOImpl.class);

	/** Debug habilitado? */
	private static final boolean DEBUG = log.isDebugEnabled();

	/** Gestor de DAOs */
	private HibernateDaoManager daoManager;

	public void setDaoManager(HibernateDaoManager daoManager) {
		this.daoManager = daoManager;
	}

	/**
	 * Sesión actual
	 * @return sesión
	 */
	private Session getSession() {
		// Looked up on every call rather than kept, so each method uses whatever session is
		// current when it runs.
		return this.daoManager.getSessionFactory().getCurrentSession();
	}

	public Collection getAll() {
		// HQL names the mapped entity, so this returns every stored Alumno.
		return getSession().createQuery("from Alumno").list();
	}

	public void save(Alumno transientInstance) {
		if (DEBUG) {
			log.debug("save: " + transientInstance);
		}
		// Only makes the instance persistent in the session; the row is written on flush or
		// commit.
		getSession().save(transientInstance);
	}

	public void delete(Alumno persistentInstance) {
		if (DEBUG) {
			log.debug("delete: " + persistentInstance);
		}
		getSession().delete(persistentInstance);
	}

	public Alumno findById(Integer id) {
		// Gives null when no row has that code.
		return getSession().get(Alumno.class, id);
	}

	/**
	 * Los textos del ejemplo se buscan como parte del valor
	 * @see es.cybera.appskeleton.dao.AlumnoDAO#findByExample(Alumno)
	 */
	public List findByExample(Alumno instance) {
		// Example skips null properties and the identifier, and enableLike ANYWHERE matches
		// strings as substrings: a name of "Lu" finds "Luis" whatever code the example carries.
		return getSession().createCriteria(Alumno.class).add(
				Example.create(instance).enableLike(MatchMode.ANYWHERE)).list();
	}

	public List findByProperty(String propertyName, Object value) {
		// Exact equality: "Ana" finds Ana, "An" finds nothing. propertyName must name a mapped
		// property, since it becomes part of the query text.
		return getSession().createQuery(
				"from Alumno as model where model." + propertyName + " = :value")
				.setParameter("value", value).list();
	}

	public Alumno merge(Alumno detachedInstance) {
		// Returns the session's persistent instance, not the argument.
		return (Alumno) getSession().merge(detachedInstance);
	}

	public void attachDirty(Alumno instance) {
		getSession().saveOrUpdate(instance);
	}

	public void attachClean(Alumno instance) {
		// LockMode.NONE reattaches the instance without a version check or a database lock.
		getSession().lock(instance, LockMode.NONE);
	}
}
