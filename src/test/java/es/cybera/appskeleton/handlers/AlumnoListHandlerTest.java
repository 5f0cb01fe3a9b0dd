/*
 * Drives the student list window through its real SWT widgets. abrirLista opens a shell holding
 * the main composite, queues a script of steps with Guion and then selects the first item of the
 * first menu, which opens the list; the steps then run one by one from the event loop, also inside
 * the modal edit dialogs and message boxes they open. Steps that observe something append a string
 * to vistos, and each test compares the whole sequence and then checks what the delegate has
 * stored. The database is emptied before each test and every window is closed after it.
 */
package es.cybera.appskeleton.handlers;

import static org.junit.Assert.assertEquals;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.delegates.AlumnoDelegate;
import es.cybera.appskeleton.swt.ACButtonsComposite;
import es.cybera.appskeleton.swt.Guion;
import es.cybera.appskeleton.swt.MainComposite;
import es.cybera.appskeleton.swt.SWTUtils;
import es.cybera.appskeleton.swt.edit.EditComposite;
import es.cybera.appskeleton.swt.list.InicialListaComposite;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * La lista de alumnos abierta desde el menú Listados > Alumnos, manejada por sus botones.
 */
public class AlumnoListHandlerTest {

	/**
	 * Also used to check the stored data once the list has been closed.
	 */
	private final AlumnoDelegate delegate = (AlumnoDelegate) ApplicationManager
			.getManager().getDelegate(Alumno.class);

	/** Lo observado durante el guion */
	private final List<String> vistos = new ArrayList<>();

	@Before
	public void vaciar() {
		for (Object o : delegate.findAll()) {
			delegate.delete(String.valueOf(((Alumno) o).getId()));
		}
	}

	@After
	public void cerrar() {
		Guion.cerrarTodo();
	}

	/** Abre la lista desde el menú de la ventana principal con los pasos indicados. */
	private void abrirLista(Runnable... pasos) {
		Shell shell = new Shell(Display.getDefault());
		new MainComposite(shell, SWT.NULL);
		shell.open();
		Guion.ejecutar(pasos);
		// Steps are queued first so that their timers fire while the list is showing, from
		// whatever event loop is running then.
		Guion.enviar(shell.getMenuBar().getItem(0).getMenu().getItem(0), SWT.Selection);
	}

	private static InicialListaComposite lista() {
		// Gives null once the list has been closed, which the first test's last check relies on.
		return Guion.buscar(InicialListaComposite.class);
	}

	private static Table tabla() {
		return lista().getCenter().getTabla();
	}

	private void boton(String nombre) {
		switch (nombre) {
		case "Añadir": Guion.enviar(lista().getCenter().getAmb1().getButtonAñadir(), SWT.Selection); break;
		case "Modificar": Guion.enviar(lista().getCenter().getAmb1().getButtonModif(), SWT.Selection); break;
		case "Borrar": Guion.enviar(lista().getCenter().getAmb1().getButtonBorrar(), SWT.Selection); break;
		// Any other name, "Salir" in these tests, presses the exit button.
		default: Guion.enviar(lista().getBottom().getBotonSalir(), SWT.Selection);
		}
	}

	private void buscar(String texto) {
		lista().getTop().getTextBusqueda().setText(texto);
		Guion.enviar(lista().getTop().getBotonBusqueda(), SWT.Selection);
	}

	/** Anota las filas de la tabla y el número de elementos. */
	private void anotarFilas() {
		StringBuilder sb = new StringBuilder();
		for (TableItem fila : tabla().getItems()) {
			// Each row becomes "code name;" and the element count shown at the bottom goes last,
			// e.g. "3 Luis;7 Ana;2".
			sb.append(fila.getText(0)).append(' ').append(fila.getText(1)).append(';');
		}
		vistos.add(sb.append(lista().getBottom().getTextNumElementos().getText()).toString());
	}

	private void seleccionar(String nombre) {
		// Every row with that name is selected in turn, so with repeated names the last one stays
		// selected.
		for (int i = 0; i < tabla().getItemCount(); i++) {
			if (tabla().getItem(i).getText(1).equals(nombre)) {
				tabla().setSelection(i);
			}
		}
	}

	/** En el diálogo de edición: anota el código y si se puede cambiar, rellena y pulsa Aceptar. */
	private void editar(String codigo, String nombre) {
		EditComposite edit = Guion.buscar(EditComposite.class);
		Object[] textos = SWTUtils.findControls(edit, Text.class).toArray();
		// Records the code field's text and then whether it is enabled: "true" for the empty,
		// editable field of a new Alumno, "3false" when modifying code 3.
		vistos.add(((Text) textos[0]).getText() + ((Text) textos[0]).getEnabled());
		// null keeps the code already shown, as when modifying.
		if (codigo != null) {
			((Text) textos[0]).setText(codigo);
		}
		((Text) textos[1]).setText(nombre);
		aceptarOCancelar(true);
	}

	private void aceptarOCancelar(boolean aceptar) {
		ACButtonsComposite ac = (ACButtonsComposite) SWTUtils.findControls(
				Guion.buscar(EditComposite.class), ACButtonsComposite.class).iterator().next();
		Guion.enviar(aceptar ? ac.getButtonAceptar() : ac.getButtonCancelar(), SWT.Selection);
	}

	private Runnable responder(int respuesta) {
		// Run as a step so the answer comes while the message box is open; records the box's
		// message, or null if none is open.
		return () -> vistos.add(Guion.responder(respuesta));
	}

	@Test
	public void añadeBuscaModificaYBorraEnLaBaseDeDatos() {
		abrirLista(
				() -> boton("Añadir"), () -> editar("7", "Ana"),
				() -> boton("Añadir"), () -> editar("3", "Luis"),
				() -> buscar(""), this::anotarFilas,
				() -> buscar("An"), this::anotarFilas,
				() -> { buscar(""); seleccionar("Luis"); boton("Modificar"); },
				() -> editar(null, "Luis Gómez"),
				() -> { seleccionar("Ana"); Guion.enviar(tabla(), SWT.MouseDoubleClick); },
				() -> editar(null, "Ana María"), this::anotarFilas,
				() -> { seleccionar("Ana María"); boton("Borrar"); }, responder(SWT.NO),
				this::anotarFilas,
				() -> { seleccionar("Ana María"); boton("Borrar"); }, responder(SWT.YES),
				this::anotarFilas, () -> boton("Salir"));

		// Two "true" from the two additions; the full list, then "An" leaves only Ana; codes 3 and
		// 7 are locked when editing, through Modificar and through a double-click; answering No to
		// the delete confirmation keeps both rows, answering Yes leaves only Luis Gómez.
		assertEquals(Arrays.asList("true", "true", "3 Luis;7 Ana;2", "7 Ana;1", "3false", "7false",
				"3 Luis Gómez;7 Ana María;2", Messages.getString("AlumnoListHandler.delete.info"),
				"3 Luis Gómez;7 Ana María;2", Messages.getString("AlumnoListHandler.delete.info"),
				"3 Luis Gómez;1"), vistos);
		assertEquals(1, delegate.findAll().size());
		assertEquals("Luis Gómez", delegate.load("3").getNombre());
		assertEquals(null, lista());
	}

	@Test
	public void avisaSinSeleccionConCodigoRepetidoOFueraDeRangoYOrdenaPorColumna() {
		// Presses Modificar and Borrar with no row selected, then tries to add a repeated code 7
		// and then code 0 in the same dialog, cancels it and sorts by each column.
		abrirLista(
				() -> boton("Añadir"), () -> editar("7", "Ana"),
				() -> boton("Añadir"), () -> editar("3", "Luis"),
				() -> boton("Modificar"), responder(SWT.OK),
				() -> boton("Borrar"), responder(SWT.OK),
				() -> boton("Añadir"), () -> editar("7", "Otra"), responder(SWT.OK),
				() -> editar("0", "Otra"), responder(SWT.OK),
				() -> aceptarOCancelar(false),
				() -> buscar(""), this::anotarFilas,
				() -> Guion.enviar(tabla().getColumn(1), SWT.Selection), this::anotarFilas,
				() -> Guion.enviar(tabla().getColumn(0), SWT.Selection), this::anotarFilas,
				() -> boton("Salir"));

		String sinSeleccion = Messages.getString("AlumnoListHandler.select.info");
		// The failed add records "true", the repeated-code message, then "7true" because the
		// dialog stays open with the code still editable, then the range message for 0 with its
		// hyphen. Sorting by the name column puts Ana first, and by the code column puts 3 first
		// again.
		assertEquals(Arrays.asList("true", "true", sinSeleccion, sinSeleccion, "true",
				Messages.getString("EditComposite.exist"), "7true",
				"- " + Messages.getString("Alumno.id") + " debe estar entre 1 y 9999.",
				"3 Luis;7 Ana;2", "7 Ana;3 Luis;2", "3 Luis;7 Ana;2"), vistos);
		// The rejected repeated code left Ana unchanged.
		assertEquals("Ana", delegate.load("7").getNombre());
	}
}
