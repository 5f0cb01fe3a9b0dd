package es.cybera.software.appskeleton;

import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Textos de la aplicación, tomados del fichero messages.properties.
 */
public class Messages {
	private static final String BUNDLE_NAME = "es.cybera.software.appskeleton.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Obtiene el texto asociado a la clave.
	 * @param key clave del texto.
	 * @return el texto, o la clave entre '!' si no existe.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * Une los textos de la lista, cada uno precedido del guion.
	 * @param hyphen guion que precede a cada texto.
	 * @param list lista de textos.
	 * @param separator separador entre los textos.
	 * @return los textos unidos.
	 */
	public static String getStrings(String hyphen, List list, String separator) {
		StringBuffer sb = new StringBuffer();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			sb.append(hyphen).append(it.next());
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}
}
