package es.cybera.appskeleton.util;

import java.util.ResourceBundle;

/**
 * Recursos de configuración de la aplicación, tomados del fichero resources.properties.
 */
public class ResourceUtils {
	private static final String BUNDLE_NAME = "es.cybera.appskeleton.util.resources";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ResourceUtils() {
	}

	/**
	 * Obtiene el valor de la clave como cadena.
	 * @param key clave.
	 * @return el valor.
	 */
	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key).trim();
	}

	/**
	 * Obtiene el valor de la clave como entero.
	 * @param key clave.
	 * @return el valor.
	 */
	public static int getInt(String key) {
		return Integer.parseInt(getString(key));
	}

	/**
	 * Obtiene el valor de la clave como booleano.
	 * @param key clave.
	 * @return el valor.
	 */
	public static boolean getBoolean(String key) {
		return Boolean.valueOf(getString(key)).booleanValue();
	}

	/**
	 * Obtiene el color definido en la clave con el formato "rojo,verde,azul".
	 * @param key clave.
	 * @return el color.
	 */
	public static ColorDefinition getColorDefinition(String key) {
		String[] rgb = getString(key).split(",");
		return new ColorDefinition(Integer.parseInt(rgb[0].trim()),
				Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
	}
}
