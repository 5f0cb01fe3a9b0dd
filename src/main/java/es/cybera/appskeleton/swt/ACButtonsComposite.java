/*
 * Shows a fixed 166x30 strip with two push buttons whose labels come from Messages. It attaches no
 * listeners itself, so owners such as EditComposite fetch the buttons through the getters and add
 * their own selection handlers. showGUI can also open it alone in a new Shell for a quick look.
 */
package es.cybera.appskeleton.swt;

import es.cybera.software.appskeleton.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Botones Aceptar y Cancelar.
 */
public class ACButtonsComposite extends Composite {

    private Button buttonAceptar;
    private Button buttonCancelar;

    public static void main(String[] args) {
        showGUI();
    }
    
    /**
     * initGUI always sets the size to 166x30, so the else branch runs here: computeTrim adds the
     * shell's borders and title bar to that client area. The loop dispatches events and sleeps
     * when none are pending, until the shell is disposed.
     */
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        ACButtonsComposite inst = new ACButtonsComposite(shell, SWT.NULL);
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
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
    }
    
    public ACButtonsComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	// With no layout manager, each button keeps the absolute bounds given below.
        	setLayout(null);
        	this.setSize(166, 30);
        	{
        		buttonAceptar = new Button(this, SWT.PUSH | SWT.CENTER);
        		buttonAceptar.setText(Messages.getString("ACButtonsComposite.accept"));
        		buttonAceptar.setAlignment(SWT.CENTER);
        		buttonAceptar.setBounds(1, 1, 80, 28);
        	}
        	{
        		buttonCancelar = new Button(this, SWT.PUSH | SWT.CENTER);
        		buttonCancelar.setText(Messages.getString("ACButtonsComposite.cancel"));
        		buttonCancelar.setAlignment(SWT.CENTER);
        		// The second button starts at x=85: the first spans 1 to 81, so there is a 4-pixel
        		// gap, and this one ends at 165, inside the 166-pixel width.
        		buttonCancelar.setBounds(85, 1, 80, 28);
        	}
        	this.layout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned so the owner can add the accept action.
     */
    public Button getButtonAceptar() {
        return buttonAceptar;
    }

    public Button getButtonCancelar() {
        return buttonCancelar;
    }

}
