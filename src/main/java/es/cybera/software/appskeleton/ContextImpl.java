/*
 * Keeps context attributes in a map keyed by string. Setting an id again replaces its value;
 * reading an absent id returns null.
 */
package es.cybera.software.appskeleton;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** Contexto de ejecución de la aplicación guardado en memoria.
 */
public class ContextImpl implements Context {
	private static final long serialVersionUID = 1L;

	/** Atributos del contexto */
	private final HashMap attributes = new HashMap();

	public void setAttribute(String id, Object obj) {
		attributes.put(id, obj);
	}

	public Object getAttribute(String id) {
		return attributes.get(id);
	}

	public void clear() {
		attributes.clear();
	}

	public Enumeration getAttributeNames() {
		// The enumeration walks the live key set, so changing attributes while iterating fails
		// with ConcurrentModificationException.
		return Collections.enumeration(attributes.keySet());
	}

	public void removeAttribute(String id) {
		attributes.remove(id);
	}
}
