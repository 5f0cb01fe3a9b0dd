/*
 * Builds a bottom bar with a label and a disabled text field that show an element count, and an
 * exit button that closes the window holding the bar. A horizontal RowLayout sizes the one group
 * at 554 by 54. Inside the group a FormLayout pins the label and field to the left and the button
 * to the right. Getters expose the button, the count field and the group, so outer code can set
 * the count or add listeners. main and showGUI preview the bar in its own shell.
 */
package es.cybera.appskeleton.swt;

import es.cybera.software.appskeleton.Messages;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InicialBottomListComposite extends Composite {

    private static Logger log = Logger.getLogger(InicialBottomListComposite.class);
    private Group group1;

    /**
     * DEBUG and INFO are read once when the class loads. The exit listener's log check therefore
     * follows the level at that moment, not later changes.
     */
    private static boolean DEBUG = log.isDebugEnabled();
    private static boolean INFO = log.isInfoEnabled();

    private Label labelNumElementos;
    private Button botonSalir;
    private Text textNumElementos;

    public static void main(String[] args) {
        showGUI();
    }
    
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        InicialBottomListComposite inst = new InicialBottomListComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        shell.layout();
        // initGUI sets 567 by 82, so the shell is sized through computeTrim instead of being
        // packed.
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
    
    public InicialBottomListComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	RowLayout thisLayout = new RowLayout(SWT.HORIZONTAL);
        	this.setLayout(thisLayout);
        	this.setSize(567, 82);
        	{
        		group1 = new Group(this, SWT.NONE);
        		FormLayout group1Layout = new FormLayout();
        		group1.setLayout(group1Layout);
        		RowData group1LData = new RowData();
        		group1LData.width = 554;
        		group1LData.height = 54;
        		group1.setLayoutData(group1LData);
        		{
        			labelNumElementos = new Label(group1, SWT.CENTER);
        			labelNumElementos.setText(Messages.getString("BottomListComposite.numelementos"));
        			FormData labelNumElementosLData = new FormData();
        			// Only left and top are attached, so the label keeps its 119 by 21 size at 4
        			// pixels in and 8 pixels down.
        			labelNumElementosLData.left = new FormAttachment(0, 1000, 4);
        			labelNumElementosLData.top = new FormAttachment(0, 1000, 8);
        			labelNumElementosLData.width = 119;
        			labelNumElementosLData.height = 21;
        			labelNumElementos.setLayoutData(labelNumElementosLData);
        		}
        		{
        			textNumElementos = new Text(group1, SWT.CENTER | SWT.BORDER);
        			FormData textNumElementosLData = new FormData();
        			// The field's left offset of 123 equals the label's left 4 plus its width 119,
        			// so the field starts right where the label ends.
        			textNumElementosLData.left = new FormAttachment(0, 1000, 123);
        			textNumElementosLData.top = new FormAttachment(0, 1000, 8);
        			textNumElementosLData.width = 23;
        			textNumElementosLData.height = 15;
        			textNumElementos.setLayoutData(textNumElementosLData);
                    // Disabled so the user cannot edit it. Its text can still be set through
                    // getTextNumElementos.
                    textNumElementos.setEnabled(false);
        		}
        		{
        			botonSalir = new Button(group1, SWT.PUSH | SWT.CENTER);
        			botonSalir.setText(Messages.getString("BottomListComposite.exit"));
        			FormData botonSalirLData = new FormData();
        			botonSalirLData.top = new FormAttachment(0, 1000, 8);
        			botonSalirLData.width = 80;
        			botonSalirLData.height = 25;
        			// Attached only on the right, 29 pixels from the edge, the 80-pixel button
        			// keeps its width and follows the right edge when the group is resized.
        			botonSalirLData.right = new FormAttachment(1000, 1000, -29);
        			botonSalir.setLayoutData(botonSalirLData);
        			botonSalir.addSelectionListener(new SelectionAdapter() {
        				public void widgetSelected(SelectionEvent evt) {
        					// The DEBUG guard avoids building the message string when debug
        					// logging was off at class load.
        					if (DEBUG) {
            				log.debug("botonSalir.widgetSelected, event="+ evt);
            				}
                            // Disposing the enclosing shell closes the whole window, not just this
                            // bar. When run through showGUI, this ends the event loop and showGUI
                            // returns.
                            getShell().dispose();
        				}
        			});
        		}
        	}
        	this.layout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public Button getBotonSalir() {
		return botonSalir;
	}


	public Text getTextNumElementos() {
		return textNumElementos;
	}


    public Group getGroup1() {
        return group1;
    }


}
