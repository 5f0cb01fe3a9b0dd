package es.cybera.appskeleton.security;

import es.cybera.software.appskeleton.ApplicationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Autenticador sencillo: los usuarios y sus claves se leen del fichero
 * users.properties (usuario=clave) que acompaña a esta clase.
 */
public class SimpleAuthenticatorImpl implements Authenticator {
	private static final Logger log = Logger.getLogger(SimpleAuthenticatorImpl.class);
	private static final boolean DEBUG = log.isDebugEnabled();
	private static final String USERS_FILE = "users.properties";

	/** Usuarios y claves */
	private final Properties users = new Properties();

	/**
	 * Constructor: carga los usuarios.
	 */
	public SimpleAuthenticatorImpl() {
		try (InputStream is = getClass().getResourceAsStream(USERS_FILE)) {
			users.load(is);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isUserValid(String userValue) {
		return users.containsKey(userValue);
	}

	/**
	 * Comprueba la clave del usuario y, si es correcta, guarda su
	 * identificador en el contexto de la aplicación.
	 */
	public boolean authenticate(String userValue, String passwordValue) {
		boolean ok = passwordValue != null
				&& passwordValue.equals(users.getProperty(userValue));
		if (DEBUG) {
			log.debug("Autenticación de " + userValue + ": " + ok);
		}
		if (ok) {
			ApplicationManager.getManager().getContext().setAttribute(
					Security.USER_KEY, userValue);
		}
		return ok;
	}
}
