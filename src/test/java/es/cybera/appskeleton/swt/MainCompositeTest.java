/*
 * Drives the application's start-up from login to exit. Each test hands Guion.ejecutar a script of
 * steps before calling MainComposite.main, and the assertions only run after main returns. The
 * first script logs in, reads the main window's title and menu bar, throws an error, and selects
 * the exit item twice, answering NO and then YES. Each reading and each answered dialog is
 * appended to vistos, and the list is then compared in order. The second script cancels the login.
 */
package es.cybera.appskeleton.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * El arranque de la aplicación: login, ventana principal, errores y salida.
 */
public class MainCompositeTest {

	/** Lo observado durante el guion */
	private final List<Object> vistos = new ArrayList<>();

	@Before
	public void sinUsuario() {
		// Empties the shared manager context so that state left by one test does not carry into
		// the next.
		ApplicationManager.getManager().getContext().clear();
	}

	@After
	public void cerrar() {
		// Runs even when an assertion fails, so windows left open by the script are closed.
		Guion.cerrarTodo();
	}

	private static void pulsarEnLogin(boolean aceptar) {
		LoginComposite login = Guion.buscar(LoginComposite.class);
		// Relies on the login form holding at least two Text controls; both get admin, which the
		// first test later expects as the user id.
		Object[] textos = SWTUtils.findControls(login, Text.class).toArray();
		((Text) textos[0]).setText("admin");
		((Text) textos[1]).setText("admin");
		ACButtonsComposite ac = (ACButtonsComposite) SWTUtils.findControls(login,
				ACButtonsComposite.class).iterator().next();
		// The aceptar flag chooses which button of the form's button bar receives the Selection
		// event.
		Guion.enviar(aceptar ? ac.getButtonAceptar() : ac.getButtonCancelar(), SWT.Selection);
	}

	private static Shell principal() {
		return Guion.buscar(MainComposite.class).getShell();
	}

	private Runnable responder(int respuesta) {
		// Records what Guion.responder returns for the dialog it answers; the expected list shows
		// this is the dialog's message text.
		return () -> vistos.add(Guion.responder(respuesta));
	}

	@Test
	public void trasElLoginAbreLaVentanaMuestraLosErroresYSalePreguntando() {
		Guion.ejecutar(
				() -> pulsarEnLogin(true),
				() -> {
					Menu menu = principal().getMenuBar();
					// Six readings: title, whether an icon is set, first menu text, its first
					// item's text and accelerator, and the second menu text.
					vistos.addAll(Arrays.asList(principal().getText(), principal().getImage() != null,
							menu.getItem(0).getText(), menu.getItem(0).getMenu().getItem(0).getText(),
							menu.getItem(0).getMenu().getItem(0).getAccelerator(), menu.getItem(1).getText()));
				},
				() -> {
					// The message prueba reappears in the expected list after the general error
					// prefix, so the exception surfaces as an error dialog that the next step
					// answers with OK.
					throw new IllegalStateException("prueba");
				}, responder(SWT.OK),
				() -> Guion.enviar(principal().getMenuBar().getItem(1), SWT.Selection), responder(SWT.NO),
				() -> vistos.add(principal().isVisible()),
				() -> Guion.enviar(principal().getMenuBar().getItem(1), SWT.Selection), responder(SWT.YES));

		MainComposite.main(new String[0]);

		String salir = Messages.getString("MainComposite.exit.question");
		// Expected order: the six readings, the error text, the exit question answered NO, true
		// because the window is still visible, then the exit question answered YES.
		assertEquals(Arrays.asList("Men\u00fa Principal", true, "&Listados", "&Alumnos",
				SWT.CTRL | SWT.SHIFT | 'A', "&Salir",
				Messages.getString("MainComposite.general.error") + ": prueba", salir, true, salir),
				vistos);
		assertEquals("admin", ApplicationManager.getManager().getUserId());
		// After the YES answer no MainComposite can be found.
		assertNull(Guion.buscar(MainComposite.class));
	}

	@Test
	public void cancelarElLoginTerminaSinVentanaPrincipal() {
		Guion.ejecutar(() -> pulsarEnLogin(false));

		MainComposite.main(new String[0]);

		// principal() must still find a MainComposite here, or this line would throw; cancelling
		// leaves it unshown.
		assertFalse(principal().isVisible());
		assertNull(ApplicationManager.getManager().getUserId());
	}
}
