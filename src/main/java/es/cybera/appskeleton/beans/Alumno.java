package es.cybera.appskeleton.beans;

import java.io.Serializable;

/**
 * Alumno: código, que teclea el usuario y es la clave, y nombre.
 */
public class Alumno implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Código */
	private Integer id;

	/** Nombre */
	private String nombre;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String toString() {
		return "Alumno[" + id + ", " + nombre + "]";
	}
}
