/*
 * Sustituto de com.gface.date.DatePickerCombo (GFace), que ningún repositorio de
 * paquetes sirve. Escrito a partir de sus llamadas en la aplicación: un Composite
 * SWT cuyo getText() devuelve el texto que contiene.
 */
package com.gface.date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Campo de fecha: un Composite con el texto de la fecha.
 */
public class DatePickerCombo extends Composite {

	/** Texto de la fecha */
	private final Text text;

	/**
	 * Constructor
	 * @param parent padre
	 * @param style estilo
	 */
	public DatePickerCombo(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		text = new Text(this, SWT.BORDER);
	}

	/**
	 * Texto de la fecha
	 * @return texto
	 */
	public String getText() {
		return text.getText();
	}
}
