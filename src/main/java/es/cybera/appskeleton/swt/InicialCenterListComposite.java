/*
 * Builds a fixed-size panel holding a titled group with a two-column table and an
 * AMBButtonsComposite placed to its right. The constructor builds every control at once through
 * initGUI. No listener or data is added here, so callers reach the table, the group and the button
 * panel through the getters to fill rows and react to clicks. showGUI and main let the panel run
 * alone in its own shell and event loop.
 */
package es.cybera.appskeleton.swt;

import es.cybera.software.appskeleton.Messages;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class InicialCenterListComposite extends Composite {
    private static Logger log=Logger.getLogger(InicialCenterListComposite.class);
	//Optimization for log.isDebugEnabled() and log.isInfoEnabled().
    private static boolean DEBUG=log.isDebugEnabled();
    private static boolean INFO=log.isInfoEnabled();
	private Group grupoTabla;
	private Table tabla;
	private TableColumn tableColumn1;
	private AMBButtonsComposite amb1;
	private TableColumn tableColumn2;
	
	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Composite inside a new Shell.
	*/
	public static void main(String[] args) {
		showGUI();
	}
	
	/**
	* Displays this 
	* org.eclipse.swt.widgets.Composite inside a new Shell.
	*/
	public static void showGUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		InicialCenterListComposite inst = new InicialCenterListComposite(shell, SWT.NULL);
		// The size is read before shell.layout(), because the FillLayout would otherwise stretch
		// the composite to the shell's client area; initGUI already set it to 532x327, so the else
		// branch normally runs.
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			// computeTrim adds the title bar and borders to the 532x327 client size, so the
			// shell's inner area matches the panel exactly.
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		// Dispatches pending events and sleeps when none remain, returning once the user closes
		// the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
	
	public InicialCenterListComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}
	
	private void initGUI() {
		// Any exception is only printed and the constructor still returns; fields for controls not
		// yet created stay null, so the getters can return null.
		try {
			GridLayout composite1Layout = new GridLayout();
			this.setLayout(composite1Layout);
			this.setSize(532, 327);
			grupoTabla = new Group(this, SWT.NONE);
			FormLayout grupoTablaLayout = new FormLayout();
			grupoTabla.setText(Messages.getString("CenterListComposite.list.title"));
			GridData grupoTablaLData = new GridData();
			grupoTablaLData.horizontalAlignment = GridData.FILL;
			// Height hint of 278 inside the 327-pixel panel; with both grab flags the group also
			// takes any spare space the GridLayout hands out.
			grupoTablaLData.heightHint = 278;
			grupoTablaLData.grabExcessHorizontalSpace = true;
			grupoTablaLData.grabExcessVerticalSpace = true;
			grupoTabla.setLayoutData(grupoTablaLData);
			grupoTabla.setLayout(grupoTablaLayout);
			{
				tabla = new Table(grupoTabla, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL);
				tabla.setHeaderVisible(true);
				tabla.setLinesVisible(true);
				FormData tablaLData2 = new FormData();
				tablaLData2.width = 358;
				tablaLData2.height = 232;
				// Each edge is a fraction of the group's client area in thousandths: on a
				// 500-pixel-wide group the table runs from 35*500/1000 = 17 to 768*500/1000 = 384,
				// so it stretches with the group.
				tablaLData2.left = new FormAttachment(35, 1000, 0);
				tablaLData2.right = new FormAttachment(768, 1000, 0);
				tablaLData2.top = new FormAttachment(55, 1000, 0);
				tablaLData2.bottom = new FormAttachment(962, 1000, 0);
				tabla.setLayoutData(tablaLData2);
				{
					tableColumn1 = new TableColumn(tabla, SWT.NONE);
					tableColumn1.setText(Messages.getString("CenterListComposite.list.codigo"));
					tableColumn1.setWidth(75);
				}
				{
					// Column widths add up to 75 + 308 = 383 pixels; when the table is narrower,
					// the H_SCROLL style lets the user scroll to the rest.
					tableColumn2 = new TableColumn(tabla, SWT.NONE);
					tableColumn2.setText(Messages.getString("CenterListComposite.list.descripcion"));
					tableColumn2.setWidth(308);
				}
			}
			{
				amb1 = new AMBButtonsComposite(grupoTabla, SWT.NONE);
				FormData amb1LData = new FormData();
				amb1LData.width = 80;
				amb1LData.height = 85;
				// The button panel sits in the right strip, from 80.9% to 96.4% of the width and
				// 53% to 83.6% of the height, clear of the table's right edge at 76.8%.
				amb1LData.left =  new FormAttachment(809, 1000, 0);
				amb1LData.right =  new FormAttachment(964, 1000, 0);
				amb1LData.top =  new FormAttachment(530, 1000, 0);
				amb1LData.bottom =  new FormAttachment(836, 1000, 0);
				amb1.setLayoutData(amb1LData);
			}
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AMBButtonsComposite getAmb1() {
		return amb1;
	}

	public Table getTabla() {
		return tabla;
	}

	public Group getGrupoTabla() {
		return grupoTabla;
	}

}
