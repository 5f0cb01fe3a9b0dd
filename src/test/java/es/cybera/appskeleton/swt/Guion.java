package es.cybera.appskeleton.swt;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Ayuda de las pruebas de interfaz: ejecuta pasos en el bucle de eventos, también
 * dentro de los diálogos modales que abra el paso anterior, y responde a los
 * MessageBox nativos de GTK.
 */
public class Guion {
	/** Milisegundos entre un paso y el siguiente */
	private static final int ESPERA = 100;

	/**
	 * Programa los pasos, uno tras otro.
	 * @param pasos pasos
	 */
	public static void ejecutar(Runnable... pasos) {
		programar(pasos, 0);
	}

	private static void programar(Runnable[] pasos, int i) {
		if (i < pasos.length) {
			// The next step is scheduled before this one runs. If this step opens a modal dialog
			// it does not return, but the timer still fires inside the dialog's loop.
			Display.getDefault().timerExec(ESPERA, () -> {
				programar(pasos, i + 1);
				pasos[i].run();
			});
		}
	}

	/**
	 * Primer control de la clase indicada en las ventanas abiertas.
	 * @param clase clase
	 * @return el control o null
	 */
	public static <T> T buscar(Class<T> clase) {
		for (Shell shell : Display.getDefault().getShells()) {
			Iterator it = SWTUtils.findControls(shell, clase).iterator();
			if (it.hasNext()) {
				// Returns the first match, in the order Display gives its shells.
				return (T) it.next();
			}
		}
		return null;
	}

	/**
	 * Envía un evento al widget (Selection: pulsar un botón o una columna).
	 * @param widget widget
	 * @param tipo tipo de evento SWT
	 */
	public static void enviar(Widget widget, int tipo) {
		// A blank Event: listeners get no item, position or key.
		widget.notifyListeners(tipo, new Event());
	}

	/**
	 * Responde al MessageBox abierto.
	 * @param respuesta SWT.YES, SWT.NO u SWT.OK
	 * @return su mensaje, o null si no hay ninguno abierto
	 */
	public static String responder(int respuesta) {
		// GTK only. Native message boxes are not SWT shells, so they are looked up among the GTK
		// top-level windows.
		long lista = GTK.gtk_window_list_toplevels();
		String mensaje = null;
		for (int i = 0; i < OS.g_list_length(lista); i++) {
			long ventana = OS.g_list_nth_data(lista, i);
			if ("GtkMessageDialog".equals(cadena(OS.G_OBJECT_TYPE_NAME(ventana)))
					&& GTK.gtk_widget_get_visible(ventana)) {
				long[] texto = new long[1];
				// Property names are passed as C strings, hence the trailing NUL.
				OS.g_object_get(ventana, "secondary-text\0".getBytes(), texto, 0);
				mensaje = cadena(texto[0]);
				// The text that g_object_get returns belongs to the caller.
				OS.g_free(texto[0]);
				// Every visible message box is answered; the text returned is the last one's.
				OS.g_signal_emit_by_name(ventana, "response\0".getBytes(), respuesta);
			}
		}
		OS.g_list_free(lista);
		return mensaje;
	}

	private static String cadena(long puntero) {
		byte[] bytes = new byte[C.strlen(puntero)];
		C.memmove(bytes, puntero, bytes.length);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * Cierra las ventanas que hayan quedado abiertas.
	 */
	public static void cerrarTodo() {
		for (Shell shell : Display.getDefault().getShells()) {
			shell.dispose();
		}
	}
}
