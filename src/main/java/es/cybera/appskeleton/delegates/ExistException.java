package es.cybera.appskeleton.delegates;

/**
 * Usada cuando se intenta crear un Bean y ya existe
 */
public class ExistException extends Exception {
	/**
	 * A fixed serial version keeps serialized instances compatible across recompiles.
	 */
	private static final long serialVersionUID = 648411117414292777L;
}
