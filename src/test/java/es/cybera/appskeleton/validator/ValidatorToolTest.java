/*
 * Checks validation by two routes: the Alumno code range through ApplicationManager and its error
 * text, and two IntegerValidator rules called directly on a property map.
 */
package es.cybera.appskeleton.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.software.appskeleton.ApplicationManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.validator.Field;
import org.junit.Test;

/**
 * Validación: ValidatorTool a través de ApplicationManager y las reglas de IntegerValidator.
 */
public class ValidatorToolTest {

	/**
	 * Builds a Field on property a from name/value pairs; an odd count throws on variables[i + 1].
	 */
	private static Field campo(String... variables) {
		Field field = new Field();
		field.setProperty("a");
		for (int i = 0; i < variables.length; i += 2) {
			field.addVar(variables[i], variables[i + 1], null);
		}
		return field;
	}

	@Test
	public void elCodigoDelAlumnoDebeEstarEnSuRango() {
		ApplicationManager manager = ApplicationManager.getManager();
		Alumno alumno = new Alumno();
		alumno.setId(9999);
		// 9999 is accepted, so the upper bound is inclusive; 0 and 10000 give the same single
		// message.
		assertTrue(manager.validate(alumno).isEmpty());
		alumno.setId(0);
		List errores = manager.validate(alumno);
		assertEquals(Arrays.asList("Código debe estar entre 1 y 9999."), errores);
		alumno.setId(10000);
		assertEquals(errores, manager.validate(alumno));
		// The list returned by validate is modified here. constructValidationString prefixes each
		// entry with "- " and joins them with newlines, with none at the end.
		errores.add("Otro.");
		assertEquals("- Código debe estar entre 1 y 9999.\n- Otro.",
				manager.constructValidationString(errores));
	}

	@Test
	public void intRangeAceptaElRangoYLoQueNoEsUnNumero() {
		Field field = campo(IntegerValidator.MINVALUE, "1", IntegerValidator.MAXVALUE, "10");
		// Range 1 to 10 inclusive: 1 passes, 11 fails, and a value that is not a number passes.
		assertTrue(IntegerValidator.validateIntRange(Map.of("a", "1"), field));
		assertFalse(IntegerValidator.validateIntRange(Map.of("a", "11"), field));
		assertTrue(IntegerValidator.validateIntRange(Map.of("a", "x"), field));
	}

	@Test
	public void lessThanComparaConElOtroCampoSiAmbosSonNumeros() {
		Field field = campo(IntegerValidator.OTHER, "b");
		// Equal values pass and 6 against 5 fails; when the other field is not a number, the rule
		// passes.
		assertTrue(IntegerValidator.validateLessThan(Map.of("a", "5", "b", "5"), field));
		assertFalse(IntegerValidator.validateLessThan(Map.of("a", "6", "b", "5"), field));
		assertTrue(IntegerValidator.validateLessThan(Map.of("a", "6", "b", "x"), field));
	}
}
