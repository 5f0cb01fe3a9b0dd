/*
 * Sustituto de com.cloudgarden.resource.SWTResourceManager (Jigloo, CloudGarden),
 * que ningún repositorio de paquetes sirve. Escrito a partir de sus llamadas en la
 * aplicación: solo los miembros que ésta usa.
 */
package com.cloudgarden.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

/**
 * Gestor de recursos SWT (fuentes, colores e imágenes): los crea una sola vez,
 * los guarda en caché y los libera cuando se han liberado todos los widgets
 * registrados como usuarios.
 */
public class SWTResourceManager {

	/** Recursos creados, por su clave */
	private static final Map resources = new HashMap();

	/** Widgets que usan los recursos */
	private static final List users = new ArrayList();

	/**
	 * Registra un widget como usuario de los recursos: cuando se liberen
	 * todos los usuarios se liberan también los recursos.
	 * @param widget usuario
	 */
	public static void registerResourceUser(final Widget widget) {
		if (users.contains(widget)) {
			return;
		}
		users.add(widget);
		widget.addListener(org.eclipse.swt.SWT.Dispose, event -> {
			users.remove(widget);
			if (users.isEmpty()) {
				dispose();
			}
		});
	}

	/**
	 * Libera todos los recursos creados.
	 */
	private static void dispose() {
		Iterator it = resources.values().iterator();
		while (it.hasNext()) {
			((Resource) it.next()).dispose();
		}
		resources.clear();
	}

	/**
	 * Obtiene una fuente.
	 * @param name nombre de la fuente
	 * @param size tamaño en puntos
	 * @param style estilo SWT (NORMAL, BOLD, ITALIC)
	 * @param strikeout tachado (SWT no lo admite en una Font: sólo forma parte de la clave)
	 * @param underline subrayado (SWT no lo admite en una Font: sólo forma parte de la clave)
	 * @return la fuente
	 */
	public static Font getFont(String name, int size, int style,
			boolean strikeout, boolean underline) {
		String key = name + "|" + size + "|" + style + "|" + strikeout + "|" + underline;
		Font font = (Font) resources.get(key);
		if (font == null) {
			font = new Font(Display.getDefault(), name, size, style);
			resources.put(key, font);
		}
		return font;
	}

	/**
	 * Obtiene un color.
	 * @param red rojo
	 * @param green verde
	 * @param blue azul
	 * @return el color
	 */
	public static Color getColor(int red, int green, int blue) {
		String key = "COLOR:" + red + "," + green + "," + blue;
		Color color = (Color) resources.get(key);
		if (color == null) {
			color = new Color(Display.getDefault(), red, green, blue);
			resources.put(key, color);
		}
		return color;
	}

	/**
	 * Obtiene una imagen del classpath.
	 * @param url ruta de la imagen en el classpath
	 * @return la imagen
	 */
	public static Image getImage(String url) {
		Image image = (Image) resources.get(url);
		if (image == null) {
			InputStream is = SWTResourceManager.class.getClassLoader()
					.getResourceAsStream(url);
			if (is == null) {
				throw new IllegalArgumentException("Imagen no encontrada: " + url);
			}
			try (InputStream in = is) {
				image = new Image(Display.getDefault(), in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			resources.put(url, image);
		}
		return image;
	}
}
