/*
 * Runs a modal list window for Alumno records. run creates the shell, takes the delegate from the
 * application manager, labels the table, wires the button, column and double-click listeners, then
 * shows an empty table and opens the composite. The table's data slot holds the current list.
 * refresh sorts that list in place with the shared comparator field and draws its rows. Delete and
 * the column sorts reuse that list, while search, add and edit reload it through the delegate with
 * the last search text. Edit hands the chosen bean to the edit window through a context attribute
 * keyed by the Alumno class name.
 */
package es.cybera.appskeleton.handlers;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.delegates.AlumnoDelegate;
import es.cybera.appskeleton.swt.edit.EditComposite;
import es.cybera.appskeleton.swt.list.InicialListaComposite;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Context;
import es.cybera.software.appskeleton.Messages;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Controlador de la vista de lista de Alumno
 */
public class AlumnoListHandler extends AbstractHandler {

	/** Logger */
	private static Logger log = Logger.getLogger(AlumnoListHandler.class);

	/** Debug habilitado? */
	private static boolean DEBUG = log.isDebugEnabled();

	/** Info habilitado? */
	private static boolean INFO = log.isInfoEnabled();

	/** Composite Lista principal */
	private InicialListaComposite listaComposite;

	/** Último texto buscado */
	private String ultimaBusqueda;

	/** Comparador para ordenar */
	private Comparator comparator = Comparator.comparing(Alumno::getId);

	/**
	 * Acceso a datos
	 */
	private AlumnoDelegate delegate;

	/**
	 * Ejecuta el handler (creando la ventana, etc) La ventana es modal
	 * respecto a la aplicación y su padre es la SHELL activa de parent
	 * 
	 * @param parent
	 *            padre
	 */
	public void run(Widget parent) {
		Shell shell = new Shell(parent.getDisplay().getActiveShell(),
				SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		// The delegate has to be set before refresh or any listener runs, because search, load and
		// delete all go through it.
		this.delegate = (AlumnoDelegate) ApplicationManager.getManager().getDelegate(Alumno.class);
		shell.setText(Messages.getString("AlumnoListHandler.title"));
		// The composite is created before applyNameFields and the bind methods, since they all
		// reach the table and buttons through it.
		this.listaComposite = new InicialListaComposite(shell, SWT.NULL);
		this.applyNameFields();

		this.bindSearchListener();
		this.bindAddListener();
		this.bindEditListener();
		this.bindDoubleClickListener();
		this.bindDeleteListener();
		this.bindSortListeners();

		// With null the table is cleared and the count shows 0; no query runs until the user
		// searches, adds or edits.
		this.refresh(null);
		this.listaComposite.open();
	}

	/**
	 * Establece los texto para los Labels, Buttons, Menu, etc.
	 */
	private void applyNameFields() {

		Table tabla = this.listaComposite.getCenter().getTabla();
		this.listaComposite.getCenter().getGrupoTabla().setText(
				Messages.getString("AlumnoListHandler.list.title"));
		// Column 0 shows the id and column 1 the name, the same order as the strings written in
		// refresh and the comparators set in bindSortListeners.
		tabla.getColumn(0).setText(
				Messages.getString("AlumnoListHandler.tabla.columna0"));
		tabla.getColumn(1).setText(
				Messages.getString("AlumnoListHandler.tabla.columna1"));
	}

	/**
	 * Enlaza la acción del botón buscar
	 */
	private void bindSearchListener() {

		Button btnSearch = this.listaComposite.getTop().getBotonBusqueda();
		btnSearch.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log
							.debug("botonBusqueda.widgetSelected, event="
									.concat(evt.toString()));
				}
				// The trimmed text is kept so the reloads after add and edit repeat the same
				// filter; an empty text makes the delegate return every record.
				ultimaBusqueda = listaComposite.getTop().getTextBusqueda()
						.getText().trim();
				refresh(search());
			}
		});
	}

	/**
	 * Ejecuta la búsqueda
	 * @return lista
	 */
	private List search() {
		// Before any search ultimaBusqueda is null, and the delegate's search then falls back to
		// findAll.
		return this.delegate.search(this.ultimaBusqueda);
	}
	
	/**
	 * Enlaza la acción del botón añadir
	 */
	private void bindAddListener() {

		Button btnAdd = this.listaComposite.getCenter().getAmb1()
				.getButtonAñadir();
		btnAdd.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log.debug("buttonAñadir.widgetSelected, event="
							.concat(evt.toString()));
				}
				// Removing the attribute ensures a bean left by an earlier edit is not still
				// stored under that key when the edit window opens.
				ApplicationManager.getManager().getContext().removeAttribute(
						Alumno.class.getName());

				Shell shell = new Shell(listaComposite.getShell(),
						SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
				shell.setText(Messages.getString("AlumnoListHandler.edit.title"));
				EditComposite editComposite = new EditComposite(shell, SWT.NULL);
				editComposite.open();
				// Once open returns, the list is reloaded with the last search text so a new
				// record shows up if it matches.
				refresh(search());
			}
		});
	}

	/**
	 * Enlaza la acción del botón Edit
	 */
	private void bindEditListener() {

		Button btnModif = this.listaComposite.getCenter().getAmb1()
				.getButtonModif();
		btnModif.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log.debug("buttonModif.widgetSelected, event="
							.concat(evt.toString()));
				}
				doEdit();
			}
		});
	}

	/**
	 * Enlaza la acción del doble click en tabla
	 */
	private void bindDoubleClickListener() {

		Table table = this.listaComposite.getCenter().getTabla();
		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent evt) {
				doEdit();
			}
		});
	}

	/**
	 * Enlaza la acción del botón Borrar
	 */
	private void bindDeleteListener() {

		Button btnDelete = this.listaComposite.getCenter().getAmb1()
				.getButtonBorrar();
		btnDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log.debug("buttonBorrar.widgetSelected, event="
							.concat(evt.toString()));
				}
				Table tabla = listaComposite.getCenter().getTabla();
				// With no selected row only a warning is shown and nothing is deleted.
				if (tabla.getSelection().length == 0) {
					MessageBox messageBox = new MessageBox(listaComposite
							.getShell(), SWT.ICON_WARNING);
					messageBox.setMessage(Messages
							.getString("AlumnoListHandler.select.info"));
					messageBox.open();
				} else {
					MessageBox messageBox = new MessageBox(listaComposite
							.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
					messageBox.setMessage(Messages
							.getString("AlumnoListHandler.delete.info"));
					if (messageBox.open() == SWT.YES) {

						// This is the same list object refresh sorted and stored, and rows were
						// added in list order, so table indices match list indices.
						List lista = (List) tabla.getData();

						int[] seleccion = tabla.getSelectionIndices();
						Object beanRemove = null;
						// Eliminarlos todos, de mayor a menor índice para no
						// desplazar los pendientes
						Arrays.sort(seleccion);
						// Example with rows 1 and 3 selected: index 3 is removed first, then 1. In
						// ascending order, removing 1 first would shift the old row 3 to index 2,
						// and the wrong entry would be deleted.
						for (int i = seleccion.length - 1; i >= 0; i--) {
							beanRemove = lista.get(seleccion[i]);
							// Each record is deleted in the database by its id before its row and
							// list entry are removed, so a failing delete leaves that entry still
							// shown.
							delegate.delete(String.valueOf(((Alumno) beanRemove).getId()));
							tabla.remove(seleccion[i]);
							lista.remove(seleccion[i]);
						}

						// Redraws from the shortened list without another query, which keeps the
						// current sort order.
						refresh(lista);

					}
				}
			}
		});
	}

	/**
	 * Añade listeners a cada columna para ordenar al pinchar sobre ellas
	 */
	private void bindSortListeners() {

		final Table tabla = this.listaComposite.getCenter().getTabla();
		// Clicking a header only swaps the comparator and re-sorts the list already shown; the
		// order is always ascending, so a second click gives the same result.
		tabla.getColumn(0).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				comparator = Comparator.comparing(Alumno::getId);
				refresh((List) tabla.getData());
			}
		});
		tabla.getColumn(1).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				comparator = Comparator.comparing(Alumno::getNombre);
				refresh((List) tabla.getData());
			}
		});
	}

	/**
	 * Refresca la tabla añadiendo las líneas de la lista
	 * 
	 * @param lista
	 *            datos
	 */
	private void refresh(List lista) {

		int num = 0;
		Table tabla = this.listaComposite.getCenter().getTabla();
		TableItem fila;
		Iterator i;
		Object o;
		
		// Repainting is turned off while rows are rebuilt and turned back on at the end, so the
		// table does not flicker row by row.
		tabla.setRedraw(false);

		tabla.removeAll();

		if (null != lista) {
			// The sort happens in place, so the list held by the caller and the one stored in the
			// table share the new order.
			Collections.sort(lista, this.comparator);
			tabla.setData(lista);
			i = lista.iterator();
			while (i.hasNext()) {
				o = i.next();

				fila = new TableItem(tabla, SWT.NONE);
				fila.setText(new String[] { String.valueOf(((Alumno) o).getId()), ((Alumno) o).getNombre() });
			}
			// The count shown below is the list size, or 0 when the list is null.
			num = lista.size();
		}
		this.listaComposite.getBottom().getTextNumElementos().setText(
				Integer.toString(num));
		tabla.setRedraw(true);
	}

	/**
	 * Lanza el Edit correspondiente al elemento de la tabla seleccionado
	 */
	private void doEdit() {
		Table tabla = this.listaComposite.getCenter().getTabla();
		// The same guard as in delete: without a selection, only a warning is shown.
		if (tabla.getSelection().length == 0) {
			MessageBox messageBox = new MessageBox(this.listaComposite
					.getShell(), SWT.ICON_WARNING);
			messageBox.setMessage(Messages
					.getString("AlumnoListHandler.select.info"));
			messageBox.open();
			return;
		}
		ApplicationManager manager = ApplicationManager.getManager();
		Context ctx = manager.getContext();
		List lista = (List) tabla.getData();
		if (lista != null) {
			// The selected row's index picks the bean from the stored list, which works only
			// because refresh added rows in list order.
			Object bean = lista.get(tabla.getSelectionIndex());
			if (DEBUG) {
				log.debug("Bean elegido: ".concat(bean.toString()));
			}
			// The bean is fetched again by id instead of passing the table's copy, so the edit
			// window receives what is stored now.
			Object beanEdit = this.delegate.load(String.valueOf(((Alumno) bean).getId()));

			// The key is the class name, the same one the add button removes.
			ctx.setAttribute(Alumno.class.getName(), beanEdit);

			Shell shell = new Shell(this.listaComposite.getShell(),
					SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
			shell.setText(Messages.getString("AlumnoListHandler.edit.title"));
			EditComposite editComposite = new EditComposite(shell, SWT.NULL);
			editComposite.open();
			// After the edit window's open returns, the list is reloaded with the last search text
			// so changes appear in the table.
			refresh(search());
		}
	}
}
