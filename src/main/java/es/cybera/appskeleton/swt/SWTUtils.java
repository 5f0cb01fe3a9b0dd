package es.cybera.appskeleton.swt;

import com.cloudgarden.resource.SWTResourceManager;

import es.cybera.appskeleton.util.ColorDefinition;
import es.cybera.appskeleton.util.ResourceUtils;
import es.cybera.software.appskeleton.Messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Utilidades de SWT.
 */
public class SWTUtils {
	private static final Logger log = Logger.getLogger(SWTUtils.class);
	private final static boolean DEBUG = log.isDebugEnabled();
	public static final String CONTROL_REQUIRED = "control.required";
	public static final String CONTROL_NAME = "control.name";

	/** 
	 * Constructor por defecto.
	 */
	private SWTUtils() {
	}
	
	/**
	 * Devuelve una colleccion con los componentes de la clase indicada que 
	 * tiene contenida un Composite.
	 * 
	 * @param composite Objeto Composite contenedor.
	 * @param clazz La clase de los componentes a buscar.
	 * @return Colleccion de componentes.
	 */
	public static Collection findControls(Composite composite, Class clazz) {
		// Walks the whole tree depth-first. A matching Composite is added and its children are
		// searched too. A class that is not a Control gives an empty collection.
		Collection coll = new ArrayList();
		// Si clazz es hijo de Control
		if (Control.class.isAssignableFrom(clazz)) {
			Control[] controls = composite.getChildren();
			for (int i = 0; i < controls.length; i++) {
				Control control = controls[i];
				// Si es del tipo que estamos buscando
				if (clazz.isInstance(control)) {
					coll.add(control);
				}
				// Si es un Composite
				if (control instanceof Composite) {
					Composite nested = (Composite)control;
					// Llamada recursiva
					Collection nestedColl = findControls(nested, clazz);
					coll.addAll(nestedColl);
				}
			}
		}
		return coll;
	}

	/**
	 * Devuelve el control situado dentro de la jerarquia de controles de un 
	 * Composite con el nombre indicado.
	 * @param composite Objeto Composite contenedor.
	 * @param name El nombre del control a buscar.
	 * @return Control encontrado.
	 */
	public static Control findControlByName(Composite composite, String name) {
		// Returns the first match in child order, depth-first, or null if nothing matches. The
		// name must not be null.
		Control found = null;
		Control[] controls = composite.getChildren();
		for (int i = 0; i < controls.length; i++) {
			Control control = controls[i];
			String controlName = (String)control.getData(CONTROL_NAME);
			if (name.equals(controlName)) {
				found = control;
				break;
			}
			// Si es un Composite
			if (control instanceof Composite) {
				Composite nested = (Composite)control;
				// llamada recursiva
				Control nestedCtrl = findControlByName(nested, name);
				if (nestedCtrl != null) {
					found = nestedCtrl;
					break;
				}
			}
		}
		return found;
	}
	/**
	 * Selecciona el item recibido en un combo.
	 * 
	 * @param combo Combo sobre el que buscar.
	 * @param data Item a buscar.
	 */
	public static void selectCombo(Combo combo, Object data) {
		// The item is found through equals on the list stored by refreshCombo, so refreshCombo
		// must have run first. If the item is not in the list, the current selection is left
		// unchanged.
		List items = (List)combo.getData();
		int index = items.indexOf(data);
		if (index != -1) {
			combo.select(index);
		}
	}

	/**
	 * Refresca un Combo con la informacion recibida.
	 * 
	 * @param combo Combo a refrescar.
	 * @param data Lista de datos para refrescar el combo.
	 * @param property Propiedad a mostrar en el combo.
	 */
	public static void refreshCombo(Combo combo, List data, String property) {
		// The list is stored as the combo data in the same order as the displayed items, so
		// selection index i maps back to data.get(i) in populateCombo and selectCombo.
		combo.removeAll();
		combo.setData(data);
		Iterator it = data.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			Object value = getPropertyValue(item, property);
			combo.add(String.valueOf(value));
		}
	}
	
	/**
	 * Muestra el valor recibido en un control de texto.
	 * 
	 * @param text Control donde pintar el texto.
	 * @param value Valor a mostrar.
	 */
	public static void refreshText(Text text, String value) {
		if (value == null) {
			text.setText("");
		} else {
			text.setText(value);
		}
	}
	
	/**
	 * Muestra el numero recibido en un control de texto.
	 * 
	 * @param text Control donde pintar el texto.
	 * @param number Numero a mostrar.
	 */
	public static void refreshText(Text text, Integer number) {
		if (number == null) {
			text.setText("");
		} else {
			text.setText(number.toString());
		}
		
	}
	
	/**
	 * Muestra la cadena recibida en una etiqueta.
	 * 
	 * @param label Label donde pintar la etiqueta.
	 * @param value Valor a mostrar.
	 */
	public static void refreshLabel(Label label, String value) {
		if (value == null) {
			label.setText("");
		} else {
			label.setText(value);
		}
	}

	/**
	 * Muestra el numero recibido en una etiqueta.
	 * 
	 * @param label Label donde pintar la etiqueta.
	 * @param number Valor a mostrar.
	 */
	public static void refreshLabel(Label label, Integer number) {
		if (number == null) {
			label.setText("");
		} else {
			label.setText(number.toString());
		}
	}
	
	/**
	 * Devuelve el objeto seleccionado de un combo.
	 * 
	 * @param combo El objeto Combo de origen.
	 * @return Objeto Combo seleccionado.
	 */
	public static Object populateCombo(Combo combo) {
		Object value = null;
		List data = null;
		// Returns null when nothing is selected or when the combo has no data list.
		if (combo.getSelectionIndex() < 0) {
			value = null;
		} else if (combo.getData() != null ) {
			data = (List) combo.getData();
			value = data.get(combo.getSelectionIndex());
		}
		return value; 
	}
	
	/**
	 * Utilidad para obtener el valor de una propiedad dada de un objeto via 
	 * reflection.
	 * 
	 * @param item El objeto a obtener la propiedad.
	 * @param property Propiedad a obtener.
	 * @return Valor de la propiedad obtenida.
	 */
	public static Object getPropertyValue(Object item, String property) { 
		// The property name is turned into a public getter name, for example "nombre" becomes
		// getNombre. It must not be empty. A missing getter yields "" instead of an error. Any
		// other reflection failure is wrapped in a RuntimeException.
		Object ret = null;
		String prefix = "get";
		String firstLetter = property.substring(0, 1).toUpperCase();
		String remaining = property.substring(1);
		String methodName = prefix.concat(firstLetter).concat(remaining);
		try {
			Method method = item.getClass().getMethod(methodName);
			ret = method.invoke(item);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			ret = "";
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		return ret;
	}

	/**
	 * Devuelve el valor long equivalente al String recibido.
	 * 
	 * @param value el valor String de entrada
	 * @return Un Long con valor numerico, o 0 si el String 
	 * no se puede transformar a un Long.
	 */
	public static Long str2long(String value) {
		// Null, blank, non-numeric and out-of-range input all yield 0, because Long.valueOf(null)
		// also throws NumberFormatException. For example, " 42 " gives 42.
		Long result = null;
		if (value != null) {
			value = value.trim();
		} 
		try {
			result = Long.valueOf(value);
		} catch (NumberFormatException e) {
			result = Long.valueOf("0");
		}
		return result;
	}

	/**
	 * Devuelve el valor int equivalente al String recibido.
	 * 
	 * @param value el valor String de entrada
	 * @return Un Integer con valor numerico, o 0 si el String 
	 * no se puede transformar a un Integer.
	 */
	public static Integer str2int(String value) {
		// Same rules as str2long: null, blank, non-numeric or out-of-range input yields 0.
		Integer result = null;
		if (value != null) {
			value = value.trim();
		} 
		try {
			result = Integer.valueOf(value);
		} catch (NumberFormatException e) {
			result = Integer.valueOf("0");
		}
		return result;
	}
	
	/**
	 * Muestra un mensaje de validacion.
	 * 
	 * @param shell El Shell padre.
	 * @param validationMsg El mensaje a mostrar.
	 */
	public static void showValidatonErrors(
			Shell shell, String validationMsg) {
		MessageBox messageBox = new MessageBox(shell, SWT.ICON_WARNING);
		messageBox.setText(Messages.getString("Validator.msgbox.title"));
		messageBox.setMessage(validationMsg);
		messageBox.open();
	}
	
	/** 
	 * Calcula en una cadena el estado de un Composite.
	 * 
	 * @param composite El Composite a calcular su estado.
	 * @return La cadena generada.
	 */ 
	public static String calculateState(Composite composite) {
		// TODO: No calcula nada de los componentes que se habilitan o 
		// deshabilitan.
		StringBuffer sb = new StringBuffer();
		// The result is a snapshot string for comparing two states of a form. Each value is
		// followed by "|", so the texts "a" and "" give "a||". The order is fixed: texts, date
		// pickers, combos, tables, then buttons. Enabled or disabled state is not included.
		Collection controls = null;
		Iterator it = null;

		// Text
		controls = SWTUtils.findControls(composite, org.eclipse.swt.widgets.Text.class);
		it = controls.iterator();
		while (it.hasNext()) {
			org.eclipse.swt.widgets.Text item = 
				(org.eclipse.swt.widgets.Text)it.next();
			sb.append(addCalculation(item.getText()));
		}
		
		// DatePickerCombo
		controls =  SWTUtils.findControls(
				composite, com.gface.date.DatePickerCombo.class);
		it = controls.iterator();
		while (it.hasNext()) {
			com.gface.date.DatePickerCombo item = 
				(com.gface.date.DatePickerCombo)it.next();
			sb.append(addCalculation(item.getText()));
		}

		// Combo
		controls =  SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Combo.class);
		it = controls.iterator();
		while (it.hasNext()) {
			org.eclipse.swt.widgets.Combo item = 
				(org.eclipse.swt.widgets.Combo)it.next();
			sb.append(addCalculation(item.getText()));
		}
		
		// Tablas
		controls =  SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Table.class);
		
		if (DEBUG){
			log.debug(new StringBuffer("Encontrados tablas: ")
					.append(controls.size()).toString());
		}
		it = controls.iterator();
		while (it.hasNext()) {
			org.eclipse.swt.widgets.Table item = 
				(org.eclipse.swt.widgets.Table)it.next();
			int columnas = item.getColumnCount();
			TableItem[] tableItems = item.getItems();
			for (int i = 0; i < tableItems.length; i++) {
				// Each cell is followed by "|", and the row is followed by one more. A row with
				// cells "1" and "x" adds "1|x||".
				StringBuffer fila = new StringBuffer();
				for (int j = 0; j < columnas; j++) {
					fila.append(addCalculation(tableItems[i].getText(j)));
				}
				sb.append(addCalculation(fila.toString()));
			}
		}
		
		// Botones
		controls =  SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Button.class);
		it = controls.iterator();
		while (it.hasNext()) {
			org.eclipse.swt.widgets.Button button = 
				(org.eclipse.swt.widgets.Button)it.next();
			int style = button.getStyle();
			if ((style & org.eclipse.swt.SWT.CHECK) > 0 
					|| (style & org.eclipse.swt.SWT.RADIO) > 0 
					|| (style & org.eclipse.swt.SWT.TOGGLE) > 0) {
				// Check, radio and toggle buttons add "true" or "false" with no separator. Push
				// buttons add nothing.
				sb.append(button.getSelection());
			}
		}
		 
		String ret = sb.toString();
		
		if (DEBUG) {
			log.debug(
					"Calculate state for ".concat(composite.getClass().getName())
					.concat(": ").concat(ret));
		}
		return ret; 
	}
	
	/** 
	 * Añade un calculo.
	 * 
	 * @param str La cadena de comprobacion.
	 * @return La cadena formateada para el calculo.
	 */ 
	private static String addCalculation(String str) {
		return str.concat("|");
	}
	
	/** 
	 * Personaliza todos los componentes de un Composite.
	 * 
	 * @param composite El Composite a personalizar.
	 */ 
	public static void customize(Composite composite) {
		Collection controls = null;
		controls =  SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Text.class);

		controls.addAll(SWTUtils.findControls(
				composite, com.gface.date.DatePickerCombo.class));
		controls.addAll(SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Combo.class));
		controls.addAll(SWTUtils.findControls(
				composite, org.eclipse.swt.widgets.Button.class));
		
		// Para poner del color 'requerido' los componentes habilitados, obliga
		// a que tengan la propiedad definida en CONTROL_REQUIRED. 
		ColorDefinition cDefinition = ResourceUtils.getColorDefinition(
				"widget.required.background");
		Color bgColor = SWTResourceManager.getColor(
				cDefinition.getRed(), cDefinition.getGreen(), 
				cDefinition.getBlue());
		
		Iterator it = controls.iterator();
		while (it.hasNext()) {
			Control item = (Control)it.next();
			// Only controls that carry CONTROL_REQUIRED data and are enabled at call time get the
			// required color. Call this after setting the enabled state.
			if (item.getData(SWTUtils.CONTROL_REQUIRED) != null 
					&& item.isEnabled()) {
				item.setBackground(bgColor);
			}
		}
		
	}

	/**
	 * Verifica si la cadena indicada no tiene espacios en blanco.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si no contiene espacios en blanco, False en otro caso.
	 */
	public static boolean filterNoSpace(String text) {
		if (text.indexOf(" ") < 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Verifica si la cadena indicada solamente tiene caracteres numericos 
	 * enteros.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente entero, False en otro caso.
	 */
	public static boolean filterInteger(String text) {
		String DIGITS = "0123456789";
		return filterChars(text, DIGITS);
	}
	
	/**
	 * Verifica si la cadena indicada solamente tiene caracteres numericos. 
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente numericos, False en otro caso.
	 */
	public static boolean filterNumeric(String text) {
		String DIGITS = "0123456789.,";
		return filterChars(text, DIGITS);
	}

	/**
	 * Verifica si la cadena indicada solamente tiene caracteres alfabeticos.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente caracteres alfabeticos, False en otro 
	 * caso.
	 */
	public static boolean filterAlphabetic(String text) {
		String DIGITS = "abcdefghijklmn\u00f1opqrstuvwxyz"
		+ "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ";
		return filterChars(text, DIGITS);
	}
	
	/**
	 * Verifica si la cadena indicada solamente tiene caracteres alfabeticos en 
	 * minuscula.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente caracteres alfabeticos, False en otro 
	 * caso.
	 */
	public static boolean filterLowCase(String text) {
		String DIGITS = "abcdefghijklmn\u00f1opqrstuvwxyz";
		return filterChars(text, DIGITS);
	}
	
	/**
	 * Verifica si la cadena indicada solamente tiene caracteres alfabeticos en 
	 * mayusculas.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente caracteres alfabeticos, False en otro 
	 * caso.
	 */
	public static boolean filterUpperCase(String text) {
		String DIGITS = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ";
		return filterChars(text, DIGITS);
	}

	/**
	 * Verifica si la cadena indicada solamente tiene caracteres numericos o 
	 * alfabeticos.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @return True si tiene solamente caracteres alfanumericos, False en otro 
	 * caso.
	 */
	public static boolean filterAlphaNumeric(String text) {
		String DIGITS = "abcdefghijklmn\u00f1opqrstuvwxyz"
		+ "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ" + "0123456789";
		return filterChars(text, DIGITS);
	}
	
	/**
	 * Verifica si la cadena indicada solamente tiene caracteres que esten 
	 * contenidos en otra.
	 * 
	 * @param text Cadena de texto a verificar.
	 * @param allowed Cadena con los caracteres permitidos.
	 * @return True si tiene solamente caracteres contenidos en allowed 
	 *         False en otro caso.
	 */
	public static boolean filterChars(String text, String allowed) {
		boolean result = true;
		// Empty text passes. Only the characters are checked, not the format, so filterNumeric
		// also accepts "1.,2".
		for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (allowed.indexOf(ch) < 0) {
                result = false;
                break;
            }
        }
		return result;
	}
	
	/** 
	 * Muestra un Composite centrado para que se comporte como un dialogo.
	 * 
	 * @param composite El Composite a mostrar.
	 * @param shell el shell que contiene el Composite.
	 */ 
	public static void openCentered(Composite composite, Shell shell) { 
		Display display = Display.getCurrent();
		// obtener el ancho de la pantalla
		int width = display.getClientArea().width; 
		// obtener el alto de la pantalla
		int height = display.getClientArea().height; 
		Point size = composite.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			composite.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		// a partir del tamaño de la ventana, situarla centrada
		shell.setLocation ((width - shell.getSize().x) / 2, 
				(height - shell.getSize().y) / 2);
		// y mostrarse
		shell.open ();
		// This blocks until the shell is disposed. The busy cursor is shown while every pending
		// event is drained. The disposed check avoids sleeping after an event has closed the
		// shell.
		while (!shell.isDisposed ()) { 
			BusyIndicator.showWhile (
					display, 
					new Runnable () { 
						public void run () { 
							boolean doit = false;
							do { 
								doit = display.readAndDispatch (); 
							} while (doit);
						} 
					} 
			); 
			if (!shell.isDisposed()) display.sleep();
		} 
	}
	
	/** 
	 * Devuelve el estilo de DatePickerCombo a utilizar en toda la aplicacion.
	 * 
	 * @return El valor.
	 */ 
	public static int getDatePickerStyle() {
		int dpStyle = 240;
		return dpStyle;
	}
	
	/** 
	 * Devuelve el formato de fecha a utilizar en toda la aplicacion.
	 * 
	 * @return El formato.
	 */ 
	public static java.text.SimpleDateFormat getDateFormatter() {
		// A new formatter is returned on each call, so callers never share one SimpleDateFormat,
		// which is not thread-safe.
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
				"dd/MM/yyyy");
		return sdf;
	}

}
