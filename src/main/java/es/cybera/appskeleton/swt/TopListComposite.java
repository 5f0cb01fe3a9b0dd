/*
 * Builds a reusable SWT search bar: a titled group holding a right-aligned caption, a bordered
 * text field and an image push button, placed with FormLayout attachments. The constructor
 * registers the composite with SWTResourceManager and then builds every widget in initGUI, so the
 * getters return live widgets only once construction has finished. Callers read the typed text and
 * hook the button through the getters, since this class attaches no listeners itself. The static
 * showGUI method hosts one instance in its own shell for standalone viewing.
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TopListComposite extends Composite{

    private static Logger log = Logger.getLogger(TopListComposite.class.getName());
    private static boolean DEBUG = log.isDebugEnabled();
    private static boolean INFO = log.isInfoEnabled();

    private Group grupoBusqueda;
    private Label labelDescripcion;
    private Button botonBusqueda;
    private Text textBusqueda;

    /**
     * Standalone entry point that only delegates to showGUI.
     */
    public static void main(String[] args) {
        showGUI();
    }

    /**
     * initGUI has already sized the composite to 545x70, so the else branch runs: computeTrim adds
     * the shell borders to that client size, replacing the 553x104 given to setBounds while
     * keeping its 382,-17 position. The loop blocks until the window is closed.
     */
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        TopListComposite inst = new TopListComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        shell.setBounds(382, -17, 553, 104);
        shell.layout();
        if(size.x == 0 && size.y == 0) {
            inst.pack();
            shell.pack();
        }else{
            Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
            shell.setSize(shellBounds.width, shellBounds.height);
        }
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
    }

    public TopListComposite(Composite parent, int style) {
        super(parent, style);
        // Registered with the same manager that supplies the button image below.
        SWTResourceManager.registerResourceUser(this);
        initGUI();
    }

    private void initGUI() {
        // If any step throws, the trace is printed and construction continues, so fields not yet
        // assigned stay null and their getters return null.
        try {
			FormLayout thisLayout = new FormLayout();
			setLayout(thisLayout);
			this.setSize(545, 70);
			{
			    //grupoBusqueda
			    grupoBusqueda = new Group(this, SWT.NONE);
			    FormLayout grupoBusquedaLayout = new FormLayout();
			    grupoBusqueda.setText("Criterios de búsqueda");
			    grupoBusqueda.setLayout(grupoBusquedaLayout);
			    FormData grupoBusquedaLData = new FormData();
			    grupoBusquedaLData.width = 524;
			    grupoBusquedaLData.height = 49;
			    // Attachments are numerator/1000 of the parent size plus an offset, so at 545x70
			    // the group spans about x 5 to 535 and y 0 to 65; with all four edges attached,
			    // these override the width and height hints.
			    grupoBusquedaLData.left =  new FormAttachment(10, 1000, 0);
			    grupoBusquedaLData.right =  new FormAttachment(982, 1000, 0);
			    grupoBusquedaLData.top =  new FormAttachment(7, 1000, 0);
			    grupoBusquedaLData.bottom =  new FormAttachment(935, 1000, 0);
			    grupoBusqueda.setLayoutData(grupoBusquedaLData);
			    {
			    	//labelDescripcion
			    	labelDescripcion = new Label(grupoBusqueda, SWT.NONE);
			    	labelDescripcion.setAlignment(SWT.RIGHT);
			    	labelDescripcion.setText("Descripción:");
			    	FormData labelDescripcionLData = new FormData();
			    	labelDescripcionLData.width = 77;
			    	labelDescripcionLData.height = 21;
			    	// Caption spans x 4 to 81, leaving a gap before the text field at 97.
			    	labelDescripcionLData.left =  new FormAttachment(0, 1000, 4);
			    	labelDescripcionLData.top =  new FormAttachment(0, 1000, 12);
			    	labelDescripcion.setLayoutData(labelDescripcionLData);
			    }
			    {
			    	textBusqueda = new Text(grupoBusqueda, SWT.BORDER);
			    	FormData textBusquedaLData = new FormData();
			    	textBusquedaLData.width = 363;
			    	textBusquedaLData.height = 14;
			    	textBusquedaLData.left =  new FormAttachment(0, 1000, 97);
			    	textBusquedaLData.top =  new FormAttachment(0, 1000, 12);
			    	// Both edges are attached, so the field stretches with the group and the 363
			    	// hint has no effect; stopping 57 px short of the right edge leaves room for
			    	// the 30 px button at -37 to -7.
			    	textBusquedaLData.right =  new FormAttachment(1000, 1000, -57);
			    	textBusqueda.setLayoutData(textBusquedaLData);
			    }
			    {
			    	//botonBusqueda
			    	botonBusqueda = new Button(grupoBusqueda, SWT.PUSH | SWT.CENTER);
			    	botonBusqueda.setImage(SWTResourceManager.getImage("es/cybera/appskeleton/res/Buscar.ico"));
			    	FormData botonBusquedaLData = new FormData();
			    	botonBusquedaLData.width = 30;
			    	botonBusquedaLData.height = 20;
			    	botonBusquedaLData.right =  new FormAttachment(1000, 1000, -7);
			    	botonBusquedaLData.top =  new FormAttachment(0, 1000, 12);
			    	botonBusqueda.setLayoutData(botonBusquedaLData);
			    }
			}
			// Applies the attachments now rather than waiting for the first resize.
			this.layout();
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
	public Button getBotonBusqueda() {
		return botonBusqueda;
	}
	public Label getlabelDescripcion() {
		return labelDescripcion;
	}
	public Text getTextBusqueda() {
		return textBusqueda;
	}
	
}
