/*
 * Builds a search bar: a titled group holding a right-aligned "Descripción:" label, a text field
 * and an image button, laid out side by side. The controls are created once in the constructor. No
 * listener is attached here, so the owning code must read the text and react to the button through
 * getTextBusqueda and getBotonBusqueda. showGUI and main show the bar alone in its own shell.
 */
package es.cybera.appskeleton.swt;

import com.cloudgarden.resource.SWTResourceManager;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InicialTopListComposite extends Composite {
    private static Logger log=Logger.getLogger(InicialTopListComposite.class);
	//Optimization for log.isDebugEnabled() and log.isInfoEnabled().
    private static boolean DEBUG=log.isDebugEnabled();
    private static boolean INFO=log.isInfoEnabled();
    
    private Group grupoBusqueda;
	private Label labelDescripcion;
	private Button botonBusqueda;
	private Text textBusqueda;
	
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
		InicialTopListComposite inst = new InicialTopListComposite(shell, SWT.NULL);
		// Read before shell.layout() stretches the composite; initGUI fixed it at 562x82, so the
		// trim branch sizes the shell around exactly that area.
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		// Runs until the shell is closed, sleeping whenever no event is pending.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	public InicialTopListComposite(Composite parent, int style) {
		super(parent, style);
		// Registered before initGUI, which loads the search icon through SWTResourceManager for
		// the button.
		SWTResourceManager.registerResourceUser(this);
		initGUI();		
	}
	
	private void initGUI() {
		// On any exception the trace is printed and construction continues, leaving later controls
		// and their getter results null.
		try {
			GridLayout composite2Layout = new GridLayout();
			this.setLayout(composite2Layout);
			this.setSize(562, 82);
			grupoBusqueda = new Group(this, SWT.NONE);
			FormLayout grupoBusquedaLayout = new FormLayout();
			grupoBusqueda.setText("Criterios de búsqueda");
			GridData grupoBusquedaLData = new GridData();
			grupoBusquedaLData.horizontalAlignment = GridData.FILL;
			// A 47-pixel height hint inside the 82-pixel panel; FILL with horizontal grab
			// stretches the group across the panel's width.
			grupoBusquedaLData.heightHint = 47;
			grupoBusquedaLData.grabExcessHorizontalSpace = true;
			grupoBusquedaLData.grabExcessVerticalSpace = true;
			grupoBusqueda.setLayoutData(grupoBusquedaLData);
			grupoBusqueda.setLayout(grupoBusquedaLayout);
			{
				labelDescripcion = new Label(grupoBusqueda, SWT.NONE);
				labelDescripcion.setAlignment(SWT.RIGHT);
				labelDescripcion.setText("Descripción:");
				FormData labelDescripcionLData = new FormData();
				labelDescripcionLData.width = 77;
				labelDescripcionLData.height = 21;
				labelDescripcionLData.left =  new FormAttachment(8, 1000, 0);
				labelDescripcionLData.right =  new FormAttachment(149, 1000, 0);
				// Label, text and button share the top edge at 18% of the group's height so they
				// line up; the label and text end at 62.7% and the button at 77.6%. With a
				// 47-pixel client height that gives rows 8 to 29 for the field and 8 to 36 for the
				// button (180*47/1000 = 8, 627*47/1000 = 29, 776*47/1000 = 36).
				labelDescripcionLData.top =  new FormAttachment(180, 1000, 0);
				labelDescripcionLData.bottom =  new FormAttachment(627, 1000, 0);
				labelDescripcion.setLayoutData(labelDescripcionLData);
			}
			{
				textBusqueda = new Text(grupoBusqueda, SWT.BORDER);
				FormData textBusquedaLData = new FormData();
				textBusquedaLData.width = 338;
				textBusquedaLData.height = 15;
				// Horizontally the field spans 17.4% to 81.5%, leaving gaps after the label (which
				// ends at 14.9%) and before the button (which starts at 86.7%), so the three do
				// not overlap as the group is resized.
				textBusquedaLData.left =  new FormAttachment(174, 1000, 0);
				textBusquedaLData.right =  new FormAttachment(815, 1000, 0);
				textBusquedaLData.top =  new FormAttachment(180, 1000, 0);
				textBusquedaLData.bottom =  new FormAttachment(627, 1000, 0);
				textBusqueda.setLayoutData(textBusquedaLData);
			}
			{
				botonBusqueda = new Button(grupoBusqueda, SWT.PUSH | SWT.CENTER);
				// The path is a classpath resource loaded by SWTResourceManager; the button shows
				// only this icon and has no text.
				botonBusqueda.setImage(SWTResourceManager.getImage("es/cybera/appskeleton/res/Buscar.ico"));
				FormData botonBusquedaLData = new FormData();
				botonBusquedaLData.width = 56;
				botonBusquedaLData.height = 28;
				botonBusquedaLData.left =  new FormAttachment(867, 1000, 0);
				botonBusquedaLData.right =  new FormAttachment(969, 1000, 0);
				botonBusquedaLData.top =  new FormAttachment(180, 1000, 0);
				botonBusquedaLData.bottom =  new FormAttachment(776, 1000, 0);
				botonBusqueda.setLayoutData(botonBusquedaLData);
			}
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands out the live widget so the owner can attach a selection listener to start the search.
	 */
	public Button getBotonBusqueda() {
		return botonBusqueda;
	}

	/**
	 * Hands out the live field so the owner can read the query typed by the user.
	 */
	public Text getTextBusqueda() {
		return textBusqueda;
	}

}
