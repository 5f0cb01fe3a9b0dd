package es.cybera.appskeleton.handlers;

import org.eclipse.swt.widgets.Widget;

/**
 * A handler is started with a parent widget and, optionally, an extra data object.
 */
public interface Handler {
	
	/**
	 * Acciones a realizar
	 * @param parent padre
	 */
	void run(Widget parent);

	
	/**
	 * Acciones a realizar
	 * @param parent padre
	 * @param o objeto
	 */
	public void run(Widget parent, Object  o);
}
