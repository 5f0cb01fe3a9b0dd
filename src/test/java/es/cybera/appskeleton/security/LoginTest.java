/*
 * Tests login, first through the authenticator and then through the login dialog. Only a correct
 * password stores the user id in the application context, which is cleared before each test so no
 * user is left over. The dialog test queues its Guion steps before open(), which runs the dialog's
 * event loop until a successful login closes the shell.
 */
package es.cybera.appskeleton.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.cybera.appskeleton.swt.ACButtonsComposite;
import es.cybera.appskeleton.swt.Guion;
import es.cybera.appskeleton.swt.LoginComposite;
import es.cybera.appskeleton.swt.SWTUtils;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Before;
import org.junit.Test;

/**
 * Identificación de usuarios: el autenticador y el diálogo de login.
 */
public class LoginTest {

	private final ApplicationManager manager = ApplicationManager.getManager();

	@Before
	public void sinUsuario() {
		manager.getContext().clear();
	}

	@Test
	public void autenticadorSoloGuardaAlUsuarioConSuClave() {
		Authenticator auth = manager.getAuthenticator();
		assertFalse(auth.isUserValid("nadie"));
		assertTrue(auth.isUserValid("admin"));
		assertFalse(auth.authenticate("admin", "mala"));
		// A wrong password must store no user.
		assertNull(manager.getUserId());
		assertTrue(auth.authenticate("admin", "admin"));
		assertEquals("admin", manager.getUserId());
	}

	@Test
	public void dialogoAvisaDelUsuarioYLaClaveYEntraConIntro() {
		Shell shell = new Shell(Display.getDefault());
		LoginComposite login = new LoginComposite(shell, SWT.NULL);
		Object[] textos = SWTUtils.findControls(login, Text.class).toArray();
		Text usuario = (Text) textos[0];
		Text clave = (Text) textos[1];
		ACButtonsComposite ac = (ACButtonsComposite) SWTUtils.findControls(login,
				ACButtonsComposite.class).iterator().next();
		List<Boolean> vistos = new ArrayList<>();
		// Records two flags: whether the user message and the password message each appear as a
		// whole label, the trailing "|" stopping a match on part of a label.
		Runnable anotar = () -> {
			String etiquetas = "";
			for (Object label : SWTUtils.findControls(login, Label.class)) {
				etiquetas += ((Label) label).getText() + "|";
			}
			vistos.add(etiquetas.contains(Messages.getString("LoginComposite.user") + "|"));
			vistos.add(etiquetas.contains(Messages.getString("LoginComposite.password") + "|"));
		};
		Guion.ejecutar(
				() -> {
					usuario.setText("nadie");
					// The unknown user "nadie" makes the user message appear.
					Guion.enviar(ac.getButtonAceptar(), SWT.Selection);
					anotar.run();
					usuario.setText("admin");
					// Changing the user text removes the message without pressing Accept.
					anotar.run();
					clave.setText("mala");
					Guion.enviar(ac.getButtonAceptar(), SWT.Selection);
					anotar.run();
				},
				() -> {
					clave.setText("admin");
					Event intro = new Event();
					intro.character = SWT.CR;
					// Releasing Enter in the password field submits as Accept does; the correct
					// password closes the shell, which ends open().
					clave.notifyListeners(SWT.KeyUp, intro);
				});

		// Blocks in the dialog's event loop while the queued steps run.
		login.open();

		// Pairs per observation: after "nadie" only the user message, after typing "admin"
		// neither, after the wrong password only the password message.
		assertEquals(Arrays.asList(true, false, false, false, false, true), vistos);
		assertTrue(shell.isDisposed());
		assertEquals("admin", manager.getUserId());
	}
}
