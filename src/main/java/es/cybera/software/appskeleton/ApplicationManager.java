package es.cybera.software.appskeleton;

import es.cybera.appskeleton.security.Authenticator;
import es.cybera.appskeleton.security.Security;
import es.cybera.appskeleton.validator.ValidatorTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**Clase encargada de ofrecer la funcionalidad principal que se demanda de una aplicación.<p>
 * Los servicios que ofrece esta clase son:<ul>
 * <li>Obtención de los DAOs de la aplicación.</li>
 * <li>Obtención del gestor de la aplicación.</li>
 * <li>Obtención del gestor de validación.</li>
 * <li>Obtención de los Business DelegateS.</li>
 * </ul>*/
public class ApplicationManager {
	private final static Logger logger=Logger.getLogger(ApplicationManager.class); 
    private static final boolean DEBUG=logger.isDebugEnabled();
    private static final String VALIDATOR_PACKAGE_PREFIX = "es/cybera/appskeleton/validator/";
    private static final String VALIDATOR_MSG_HYPHEN = "- ";
    private static final String SPRING_CONFIG_FILE = "applicationContext.xml";
    private static final String DELEGATE_SUFFIX = "Delegate";
    private static final String DAO_SUFFIX = "DAO";		

    /**
     * Built once when the class loads. If applicationContext.xml cannot be loaded, the class fails
     * to initialise and every later call fails.
     */
    private  static ApplicationContext appContext = 
  		new ClassPathXmlApplicationContext(SPRING_CONFIG_FILE);    

    private static ApplicationManager instance=null;      
    /**
     * Obtiene el gestor de DAOs.
     * @return el gestor de los DAOs.
     */    
    public DaoManager getDaoManager() {
    	return (DaoManager) appContext.getBean("daoManager");
    }
	/** Obtiene el DAO con identificador de cadena
	 * 
	 * @param id identificador del DAO; debe contener el sufijo "DAO".
	 * @return el DAO solicitado.
	 */   
    public Object getDao(String id) {
	       // The id only has to contain DAO somewhere, not end with it, so "userDAO" and
	       // "DAOConfig" are both accepted.
	       if(id.indexOf(DAO_SUFFIX)>=0) {
	    	   Object bean = appContext.getBean(id);
	    	   return bean;
	       } else {
	           throw new RuntimeException("Invalid DAO requested");
	       }  	
    }
	/** Obtiene el DAO con identificador como clase
	 * 
	 * @param clazz clase cuyo nombre simple, con el sufijo "DAO", identifica al DAO.
	 * @return el DAO solicitado.
	 */
    public Object getDao(Class clazz) {
	 	  String name = clazz.getName();
	 	  // The bean name is the simple class name plus the suffix, so a.b.User gives UserDAO.
	 	  // With no package, lastIndexOf returns -1 and the whole name is kept. A nested class
	 	  // keeps its Outer$Inner form.
	 	  int p=name.lastIndexOf('.')+1;
	 	  name=name.substring(p).concat(DAO_SUFFIX);		 
		  if (DEBUG) {
			  logger.debug("Obtención del DAO: " + name);
		  }
      	  Object bean = appContext.getBean(name);
      	  return bean;   	       	
    }
    /**
     * Obtiene el Componente que gestiona la aplicación.
     * @return el Componente gestor de la aplicación.
     */        
	public static ApplicationManager getManager() {
		// The instance comes from the Spring context, not from a constructor in this class.
		return (ApplicationManager) appContext.getBean("applicationManager");
	}
	
	public Context getContext() {
	  return (Context) appContext.getBean("context");
	}
	public ValidatorTool getValidatorTool() {
		return (ValidatorTool) appContext.getBean("validator");
	}

	public Authenticator getAuthenticator() {
	  return (Authenticator) appContext.getBean("authenticator");
	}

	public String getUserId(){
	  // Returns null when no user is stored under Security.USER_KEY. A non-String value there
	  // fails the cast.
	  return (String) getContext().getAttribute(Security.USER_KEY);
	}
	/** Obtiene el Delegate con identificador de cadena
	 * 
	 * @param id identificador del Delegate; debe contener el sufijo "Delegate".
	 * @return el Delegate solicitado.
	 */
    public Object getBusinessDelegate(String id) {
	 	// As with getDao(String), the suffix may appear anywhere in the id.
	 	if (id.indexOf(DELEGATE_SUFFIX) >=0) {
	 		Object bean = appContext.getBean(id);
	 		return bean;
      	} else {
      		throw new RuntimeException("Invalid Business Delegate requested");
	    }
    }
	/** Obtiene el Delegate con identificador como clase
	 * 
	 * @param clazz clase cuyo nombre simple, con el sufijo "Delegate", identifica al Delegate.
	 * @return el Delegate solicitado.
	 */	
	public Object getDelegate(Class clazz) {
		String name = clazz.getName();
	    int p=name.lastIndexOf('.')+1;
		// Same naming rule as getDao(Class): a.b.Order gives OrderDelegate.
		name=name.substring(p).concat(DELEGATE_SUFFIX);		 
		if (DEBUG) {
			logger.debug("Obtención del Delegate: " + name);
	    }
		Object bean = appContext.getBean(name);
		return bean;								
	}	
    /**
     * Obtiene una lista compuesta por los mensajes observados en caso de existir
     * violaciones de la validación del Bean pasado por parámetro.<p>
     * Si el bean pasa las reglas de validación configuradas en la aplicación
     * se devuelve una lista vacía.
     * @param data los datos que se deben validar.
     * @return una lista con los mensajes asociados a los problemas observados.
     */
	public List validate(Object data) {
		List result=new ArrayList();
		// This goes through the instance held by the Spring context rather than this one.
		ValidatorTool validatorTool=getManager().getValidatorTool();
		String [] msgs;      
		
		msgs=validatorTool.perform(data);
		// A null result from perform counts as no violations and gives an empty list.
		if (msgs!=null) result.addAll(Arrays.asList(msgs));
		return result;
	}
    /**
     * Construye un string con el texto a mostrar como resultado de la validación,
     * a partir de la lista de mensajes indicada.
     * @param list la lista de mensajes de validación.
     * @return el string con los mensajes, cada uno precedido del guion del validador y separados por saltos de línea.
     */   
	public String constructValidationString(List list) {
		return Messages.getStrings(getValidatorTool().getHyphen(),list,"\n");
	} 	
}
