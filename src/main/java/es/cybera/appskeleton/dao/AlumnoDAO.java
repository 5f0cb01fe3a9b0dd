package es.cybera.appskeleton.dao;

import es.cybera.appskeleton.beans.Alumno;

import java.util.Collection;
import java.util.List;

/**
 * Acceso a datos para la entidad Alumno
 */
public interface AlumnoDAO {

	/** nombre para find,lookup en ApplicationManager */
	public static final String ID = "alumnoDAO";

	/**
	 * Obtiene todas las entidades
	 * 
	 * @return colección o null
	 */
	public Collection getAll();

	/**
	 * Inserta un/a Alumno en la BBDD
	 * 
	 * @param transientInstance instancia
	 */
	public void save(Alumno transientInstance);

	/**
	 * Elimina un/a Alumno en la BBDD
	 * 
	 * @param persistentInstance instancia
	 */
	public void delete(Alumno persistentInstance);
	/**
	 * Busca por los valores primarios
	 * @param id Id
	 * @return entidad o null
	 */
	public Alumno findById(java.lang.Integer id);

	/**
	 * Busca los Alumno que coincidan por Example (restricción de búsqueda por valores de los atributos del bean)
	 * @param instance ejemplo
	 */
	List findByExample(Alumno instance);

	/**
	 * Recoge los Alumno que tengan en el campo indicado el valor propertyValue
	 * 
	 * @param propertyName  nombre atributo
	 * @param value valor
	 * @return lista
	 */
	List findByProperty(String propertyName, Object value);

	/**
	 * Hace un merge en la BBDD de las modificaciones de la instancia
	 * 
	 * @param detachedInstance instancia
	 * @return instancia
	 */
	Alumno merge(Alumno detachedInstance);

	/**
	 * Hace un attach o asociación con la base de datos. Se asume
	 * que la instancia ya existe (por eso Dirty aunque no se llame)
	 * 
	 * @param instance instancia
	 */
	void attachDirty(Alumno instance);

	/**
	 * Elimina la asociación de la entidad con la base de datos
	 * @param instance instancia
	 */
	public void attachClean(Alumno instance);
}
