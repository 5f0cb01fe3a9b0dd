/*
 * Lays out the list window as three stacked parts: a search area on top, the table with its
 * buttons in the centre, and a bottom strip. It builds no listeners of its own; callers reach each
 * part through the getters to wire behaviour. showGUI opens it alone in a new Shell.
 */
package es.cybera.appskeleton.swt.list;

import es.cybera.appskeleton.swt.InicialBottomListComposite;
import es.cybera.appskeleton.swt.InicialCenterListComposite;
import es.cybera.appskeleton.swt.InicialTopListComposite;
import es.cybera.appskeleton.swt.SWTUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Ventana de lista: búsqueda arriba, tabla con sus botones en el centro y
 * número de elementos y salida abajo.
 */
public class InicialListaComposite extends Composite {

	private InicialTopListComposite top;
	private InicialCenterListComposite center;
	private InicialBottomListComposite bottom;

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
		InicialListaComposite inst = new InicialListaComposite(shell, SWT.NULL);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// This composite is never given an explicit size, so getSize returns 0x0 and pack sizes
		// the window from its children's preferred sizes.
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	public InicialListaComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	private void initGUI() {
		try {
			// A default GridLayout has one column, so the three parts stack vertically in the
			// order they are created.
			GridLayout thisLayout = new GridLayout();
			this.setLayout(thisLayout);
			{
				top = new InicialTopListComposite(this, SWT.NONE);
				top.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			{
				center = new InicialCenterListComposite(this, SWT.NONE);
				// FILL_BOTH lets the centre part take all extra width and height when the window
				// grows, while top and bottom only stretch horizontally.
				center.setLayoutData(new GridData(GridData.FILL_BOTH));
			}
			{
				bottom = new InicialBottomListComposite(this, SWT.NONE);
				bottom.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Pinta la pantalla y la centra si es posible.
     */
	public void open() {
		SWTUtils.openCentered(this, getShell());
	}

	/**
	 * The parts are exposed so callers can attach search, table and exit behaviour.
	 */
	public InicialTopListComposite getTop() {
		return top;
	}

	public InicialCenterListComposite getCenter() {
		return center;
	}

	public InicialBottomListComposite getBottom() {
		return bottom;
	}
}
