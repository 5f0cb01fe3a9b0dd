/*
 * Builds a fixed-position column of three push buttons for add, modify and delete, and exposes
 * each one through a getter so a containing view can attach listeners. The constructor runs
 * initGUI, which places the buttons at absolute bounds because the composite has no layout. main
 * and showGUI open the composite alone in its own shell and run an SWT event loop until that shell
 * is disposed.
 */
package es.cybera.appskeleton.swt;

import es.cybera.appskeleton.util.ResourceUtils;
import es.cybera.software.appskeleton.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AMBButtonsComposite extends Composite {

    private Button buttonAñadir;
    private Button buttonModif;
    private Button buttonBorrar;

    public static void main(String[] args) {
        showGUI();
    }
    
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        AMBButtonsComposite inst = new AMBButtonsComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        // The bounds set the shell's position, but its size is replaced below, because initGUI
        // already gave the composite a nonzero 80 by 85 size.
        shell.setBounds(187, 39, 123, 155);
        shell.layout();
        // A zero size means the composite was never sized, so packing lets the widgets choose.
        // Otherwise computeTrim adds the shell's borders and title bar around the composite's
        // size.
        if(size.x == 0 && size.y == 0) {
            inst.pack();
            shell.pack();
        } else {
            Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
            shell.setSize(shellBounds.width, shellBounds.height);
        }
        shell.open();
        // readAndDispatch returns false when no event is pending, so the thread sleeps until one
        // arrives instead of spinning. The loop ends once the shell is disposed.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
    }
    
    public AMBButtonsComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	// With a null layout, each child keeps exactly the bounds set below. The buttons
        	// therefore stack at y 1, 31 and 61, each 25 pixels tall, with 5-pixel gaps.
        	setLayout(null);
        	this.setSize(80, 85);
        	{
        		buttonAñadir = new Button(this, SWT.PUSH | SWT.CENTER);
        		buttonAñadir.setText(Messages.getString("AMBButtonsComposite.add"));
        		buttonAñadir.setAlignment(SWT.CENTER);
        		buttonAñadir.setBounds(1, 1, 80, 25);
        	}
        	{
        		buttonModif = new Button(this, SWT.PUSH | SWT.CENTER);
        		buttonModif.setAlignment(SWT.CENTER);
        		buttonModif.setText(Messages.getString("AMBButtonsComposite.modify"));
        		buttonModif.setBounds(1, 31, 80, 25);
        	}
        	{
        		buttonBorrar = new Button(this, SWT.PUSH | SWT.CENTER);
        		buttonBorrar.setAlignment(SWT.CENTER);
        		buttonBorrar.setText("Borrar");
        		buttonBorrar.setBounds(1, 61, 80, 25);
        	}
        	this.layout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    private void customize() {
        RowData[] rowDatas = new RowData[3];
        rowDatas[0] = (RowData)buttonAñadir.getLayoutData();
        rowDatas[1] = (RowData)buttonModif.getLayoutData();
        rowDatas[2] = (RowData)buttonBorrar.getLayoutData();
        
        for (int i = 0; i < rowDatas.length; i++) {
            rowDatas[i].width = ResourceUtils.getInt("widget.large.width");
            rowDatas[i].height = ResourceUtils.getInt("button.height");
            
        }
    }

    public Button getButtonAñadir() {
        return buttonAñadir;
    }

    public Button getButtonBorrar() {
        return buttonBorrar;
    }

    public Button getButtonModif() {
        return buttonModif;
    }

}
