package es.cybera.appskeleton.util;

/**
 * Definición de un color por sus componentes rojo, verde y azul.
 */
public class ColorDefinition {
	private final int red;
	private final int green;
	private final int blue;

	/**
	 * Constructor
	 * @param red rojo
	 * @param green verde
	 * @param blue azul
	 */
	public ColorDefinition(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}
}
