package es.cybera.appskeleton.handlers;

import org.eclipse.swt.widgets.Widget;

/**
 * Both run variants do nothing, so subclasses override only the one they use.
 */
public abstract class AbstractHandler implements Handler {

	/**
	 * Acciones a realizar
	 * 
	 * @param parent
	 *            padre
	 */
	public void run(Widget parent) {
	}

	@Override
	public void run(Widget parent, Object data) {
	}
}
