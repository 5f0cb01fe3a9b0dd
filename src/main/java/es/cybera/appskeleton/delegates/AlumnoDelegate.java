package es.cybera.appskeleton.delegates;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.dao.AlumnoDAO;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.DaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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
		// Copies the DAO collection into a new mutable list, because the list handler sorts it in
		// place and removes rows from it.
		List res = (List) enTransaccion(() -> new ArrayList(this.dao.getAll()));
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
		// Null or empty text returns every Alumno instead of matching by example.
		if (null == s || s.length() == 0) {
			return findAll();
		}
		// Only the name is set on the example, so the search matches on nombre.
		Alumno ejemplo = new Alumno();
		ejemplo.setNombre(s);
		List res = (List) enTransaccion(() -> this.dao.findByExample(ejemplo));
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

		// The existence check and the save run in two separate transactions.
		Alumno existing = get(String.valueOf(bean.getId()));

		if (null != existing) {
			throw new ExistException();
		}
		enTransaccion(() -> {
			this.dao.save(bean);
			return null;
		});
	}

	/**
	 * Actualiza un bean en la BD
	 * 
	 * @param bean
	 *            bean
	 */
	public void update(Alumno bean) {
		enTransaccion(() -> this.dao.merge(bean));
	}

	/**
	 * Recoge el bean cargado con todos los datos desde la BD
	 * 
	 * @param key
	 *            id
	 * @return bean
	 */
	public Alumno load(String key) {
		Alumno bean = get(key);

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
		// The key must be a decimal integer such as "12"; Integer.valueOf throws
		// NumberFormatException for anything else.
		Alumno bean = (Alumno) enTransaccion(() -> this.dao.findById(Integer.valueOf(key)));

		return bean;
	}

	/**
	 * Elimina
	 * 
	 * @param key
	 *            id
	 */
	public void delete(String key) {
		enTransaccion(() -> {
			this.dao.delete(this.dao.findById(Integer.valueOf(key)));
			return null;
		});
	}

	/**
	 * Ejecuta la operación dentro de una transacción del gestor de DAOs
	 * 
	 * @param operacion
	 *            operación sobre el DAO
	 * @return resultado de la operación
	 */
	private Object enTransaccion(Supplier operacion) {
		// Each call opens its own transaction. The commit happens only if the operation returns
		// normally; endTransaction always runs, so an exception ends the transaction without a
		// commit.
		DaoManager daoManager = this.manager.getDaoManager();
		try {
			daoManager.startTransaction();
			Object res = operacion.get();
			daoManager.commitTransaction();
			return res;
		} finally {
			daoManager.endTransaction();
		}
	}
}
