/*
 * Tests Alumno persistence against the database, through the delegate that ApplicationManager
 * returns by name and directly through the DAO and the DAO manager. Before each test every stored
 * Alumno is deleted and two are created, Ana with code 7 and Luis with code 3, so every test
 * starts from those two rows. Tests that use the DAO directly open and end the transaction
 * themselves.
 */
package es.cybera.appskeleton.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.dao.AlumnoDAO;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.DaoManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Persistencia de Alumno: ApplicationManager, AlumnoDelegate, el DAO y el gestor de DAOs.
 */
public class AlumnoDelegateTest {

	private final ApplicationManager manager = ApplicationManager.getManager();
	/**
	 * The cast relies on the name lookup returning an AlumnoDelegate.
	 */
	private final AlumnoDelegate delegate = (AlumnoDelegate) manager
			.getBusinessDelegate("AlumnoDelegate");

	private static Alumno alumno(int id, String nombre) {
		Alumno alumno = new Alumno();
		alumno.setId(id);
		alumno.setNombre(nombre);
		return alumno;
	}

	/**
	 * Joins the names in list order, each followed by ';': Ana then Luis gives "Ana;Luis;", and an
	 * empty list gives "".
	 */
	private static String nombres(List lista) {
		String res = "";
		for (Object o : lista) {
			res += ((Alumno) o).getNombre() + ";";
		}
		return res;
	}

	@Before
	public void crearAnaYLuis() throws ExistException {
		// The delegate takes codes as strings for delete, load and get.
		for (Object o : delegate.findAll()) {
			delegate.delete(String.valueOf(((Alumno) o).getId()));
		}
		delegate.create(alumno(7, "Ana"));
		delegate.create(alumno(3, "Luis"));
	}

	@Test
	public void buscaModificaYBorraEnLaBaseDeDatos() {
		// An empty or null search text lists both rows; "ui" only appears in "Luis".
		assertEquals(2, delegate.search("").size());
		assertEquals(2, delegate.search(null).size());
		assertEquals("Luis;", nombres(delegate.search("ui")));
		Alumno luis = delegate.load("3");
		luis.setNombre("Luis Gómez");
		delegate.update(luis);
		assertEquals("Luis Gómez", delegate.get("3").getNombre());
		// After deleting code 7, get gives null and only the renamed Luis is left.
		delegate.delete("7");
		assertNull(delegate.get("7"));
		assertEquals("Luis Gómez;", nombres(delegate.findAll()));
	}

	@Test
	public void crearConUnCodigoQueYaExisteNoCambiaNada() {
		try {
			// Reusing code 7 must throw ExistException and leave Ana's name as it was.
			delegate.create(alumno(7, "Otra"));
			fail();
		} catch (ExistException e) {
			assertEquals("Ana", delegate.get("7").getNombre());
		}
	}

	@Test
	public void sinCommitLaTransaccionNoDejaNada() {
		DaoManager daoManager = manager.getDaoManager();
		AlumnoDAO dao = (AlumnoDAO) daoManager.getDao(AlumnoDAO.class);
		daoManager.startTransaction();
		dao.save(alumno(5, "Eva"));
		// Ends without commitTransaction, so the save of Eva with code 5 is rolled back and get
		// finds nothing.
		daoManager.endTransaction();
		assertNull(delegate.get("5"));
	}

	@Test
	public void elDaoBuscaPorEjemploYPorPropiedad() {
		DaoManager daoManager = manager.getDaoManager();
		// The DAO is reachable by bean class and by AlumnoDAO.ID, and both give the same object.
		AlumnoDAO dao = (AlumnoDAO) manager.getDao(Alumno.class);
		assertSame(dao, manager.getDao(AlumnoDAO.ID));
		daoManager.startTransaction();
		try {
			assertEquals("Luis;", nombres(dao.findByExample(alumno(0, "Lu"))));
			assertEquals("Ana;", nombres(dao.findByProperty("nombre", "Ana")));
			assertEquals("", nombres(dao.findByProperty("nombre", "An")));
		} finally {
			daoManager.endTransaction();
		}
	}

	@Test
	public void losNombresSinSufijoSeRechazan() {
		assertSame(delegate, manager.getDelegate(Alumno.class));
		try {
			// Bare entity names are refused with these exact messages, while "AlumnoDelegate"
			// above is accepted.
			manager.getDao("alumno");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Invalid DAO requested", e.getMessage());
		}
		try {
			manager.getBusinessDelegate("Alumno");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Invalid Business Delegate requested", e.getMessage());
		}
	}
}
