/*
 * Checks the SWTUtils rules that the windows rely on: form state snapshots, colouring of required
 * fields, character filters, lenient number parsing, bean-backed combos and lookup by control
 * name. Every widget is created on a fresh Shell, and disposing that Shell after each test
 * releases all of them.
 */
package es.cybera.appskeleton.swt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.cybera.appskeleton.beans.Alumno;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/**
 * Las reglas de SWTUtils en las que se apoyan las ventanas.
 */
public class SWTUtilsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void cerrar() {
		shell.dispose();
	}

	@Test
	public void elEstadoCambiaAlCambiarUnCampo() {
		ComboTextComposite composite = new ComboTextComposite(shell, SWT.NONE);
		// calculateState yields a String snapshot: it is equal when nothing has changed and
		// differs after a field is edited, as with text x here.
		String antes = SWTUtils.calculateState(composite);
		assertEquals(antes, SWTUtils.calculateState(composite));
		composite.getText().setText("x");
		assertNotEquals(antes, SWTUtils.calculateState(composite));
	}

	@Test
	public void customizePintaLosObligatoriosHabilitados() {
		Text obligatorio = new Text(shell, SWT.BORDER);
		// CONTROL_REQUIRED set to TRUE in a control's data marks the field as required.
		obligatorio.setData(SWTUtils.CONTROL_REQUIRED, Boolean.TRUE);
		Text deshabilitado = new Text(shell, SWT.BORDER);
		deshabilitado.setData(SWTUtils.CONTROL_REQUIRED, Boolean.TRUE);
		deshabilitado.setEnabled(false);
		RGB antes = deshabilitado.getBackground().getRGB();
		SWTUtils.customize(shell);
		// Required fields that are enabled get the colour 255, 255, 200; the disabled one keeps
		// its previous background.
		assertEquals(new RGB(255, 255, 200), obligatorio.getBackground().getRGB());
		assertEquals(antes, deshabilitado.getBackground().getRGB());
	}

	@Test
	public void losFiltrosSoloAdmitenSusCaracteres() {
		// Only digits pass filterInteger. filterNumeric also accepts dot and comma, the letter
		// filters accept ñ and Ñ, and a space fails both the alphanumeric and the no-space
		// filters.
		assertTrue(SWTUtils.filterInteger("0123"));
		assertFalse(SWTUtils.filterInteger("1.5"));
		assertTrue(SWTUtils.filterNumeric("1.5,2"));
		assertTrue(SWTUtils.filterAlphabetic("ñÑz"));
		assertFalse(SWTUtils.filterAlphaNumeric("a 1"));
		assertFalse(SWTUtils.filterLowCase("aB"));
		assertTrue(SWTUtils.filterUpperCase("ÑB"));
		assertFalse(SWTUtils.filterNoSpace("a b"));
	}

	@Test
	public void losNumerosMalEscritosValenCero() {
		// The input is trimmed; text that is not a number, and null, give 0 instead of an
		// exception.
		assertEquals(Integer.valueOf(12), SWTUtils.str2int(" 12 "));
		assertEquals(Integer.valueOf(0), SWTUtils.str2int("x"));
		assertEquals(Integer.valueOf(0), SWTUtils.str2int(null));
		// str2long reads values beyond the int range, and the empty string gives 0.
		assertEquals(Long.valueOf(12345678901L), SWTUtils.str2long("12345678901"));
		assertEquals(Long.valueOf(0), SWTUtils.str2long(""));
	}

	@Test
	public void losCombosMuestranLaPropiedadYDevuelvenElObjeto() {
		Alumno ana = new Alumno();
		ana.setNombre("Ana");
		Alumno luis = new Alumno();
		luis.setNombre("Luis");
		List datos = Arrays.asList(ana, luis);
		Combo combo = new Combo(shell, SWT.READ_ONLY);
		// Each item shows the named bean property. A property the beans do not set, apellido
		// below, shows as an empty string.
		SWTUtils.refreshCombo(combo, datos, "nombre");
		assertArrayEquals(new String[] {"Ana", "Luis"}, combo.getItems());
		// With nothing selected, populateCombo returns null.
		assertNull(SWTUtils.populateCombo(combo));
		SWTUtils.selectCombo(combo, luis);
		// selectCombo matches by object, and populateCombo returns that same instance.
		assertSame(luis, SWTUtils.populateCombo(combo));
		SWTUtils.refreshCombo(combo, datos, "apellido");
		assertArrayEquals(new String[] {"", ""}, combo.getItems());
	}

	@Test
	public void findControlByNameBuscaEnLosCompositesAnidados() {
		Composite anidado = new Composite(shell, SWT.NONE);
		Text text = new Text(anidado, SWT.BORDER);
		text.setData(SWTUtils.CONTROL_NAME, "campo");
		// The search goes down into nested composites, matching the CONTROL_NAME data, and returns
		// null when no control matches.
		assertSame(text, SWTUtils.findControlByName(shell, "campo"));
		assertNull(SWTUtils.findControlByName(shell, "otro"));
	}
}
