package es.cybera.appskeleton.delegates;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.dao.AlumnoDAO;
import es.cybera.software.appskeleton.ApplicationManager;

import java.util.List;

/**
 * Hace de intermediario entre el bloque de presentación y el de acceso a datos
 */
public class AlumnoDelegate {

	/**
	 * Dao para acceso a BBDD
	 */
	private AlumnoDAO dao;
	
	/** ApplicationManager */
	private ApplicationManager manager;

	/**
	 * Constructor
	 * 
	 * @param manager
	 *            manager
	 */
	public AlumnoDelegate(ApplicationManager manager) {
		super();
		this.manager = manager;
		// Inicializa DAO
		this.dao = (AlumnoDAO) this.manager.getDao(AlumnoDAO.ID);
	}

	/**
	 * Devuelve todos
	 * 
	 * @return lista o null
	 */
	public List findAll() {
		List res = null;
		return res;
	}

	/**
	 * Busca por el texto indicado
	 * 
	 * @param s
	 *            texto de búsqueda
	 * @return lista o null
	 */
	public List search(String s) {
		List res = null;
		return res;
	}

	/**
	 * Inserta el bean en la BD
	 * 
	 * @param bean
	 *            bean
	 * @throws ExistException
	 *             si ya existe
	 */
	public void create(Alumno bean) throws ExistException {

		Alumno existing = null;

		if (null != existing) {
			throw new ExistException();
		}
	}

	/**
	 * Actualiza un bean en la BD
	 * 
	 * @param bean
	 *            bean
	 */
	public void update(Alumno bean) {

	}

	/**
	 * Recoge el bean cargado con todos los datos desde la BD
	 * 
	 * @param key
	 *            id
	 * @return bean
	 */
	public Alumno load(String key) {
		Alumno bean = null;

		return bean;
	}

	/**
	 * Recoge el bean desde la BD
	 * 
	 * @param key
	 *            id
	 * @return bean
	 */
	public Alumno get(String key) {
		Alumno bean = null;

		return bean;
	}

	/**
	 * Elimina
	 * 
	 * @param key
	 *            id
	 */
	public void delete(String key) {

	}
}
