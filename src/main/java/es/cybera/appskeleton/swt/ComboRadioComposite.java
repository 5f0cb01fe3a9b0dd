/*
 * Builds a group with a read-only combo and a row of three radio buttons, each introduced by a
 * right-aligned label, all at fixed pixel positions. The constructor calls initGUI, which puts the
 * group in a one-column grid and sizes it with hints. Getters expose every control, so surrounding
 * code can load combo items, change label texts and read which radio is chosen. main and showGUI
 * preview the composite in its own shell.
 */
package es.cybera.appskeleton.swt;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ComboRadioComposite extends Composite {

	private static Logger log = Logger.getLogger(ComboRadioComposite.class);
    private Button bRadioButton;
    private Button cRadioButton;
    private Button aRadioButton;

	private static boolean DEBUG = log.isDebugEnabled();
	private static boolean INFO = log.isInfoEnabled();

    private Combo combo;
    private Label comboLabel;
    private Group group1;
    private Label radioLabel;

    public static void main(String[] args) {
        showGUI();
    }
    
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        ComboRadioComposite inst = new ComboRadioComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        shell.layout();
        // initGUI sets 374 by 119, so the shell is sized through computeTrim rather than packed.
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
    
    public ComboRadioComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	// A default GridLayout has one column, so group1 is its only cell, and the width and
        	// height hints below set its preferred size of 351 by 82.
        	GridLayout thisLayout = new GridLayout();
        	thisLayout.makeColumnsEqualWidth = true;
        	this.setLayout(thisLayout);
        	this.setSize(374, 119);
        	{
        		group1 = new Group(this, SWT.NONE);
        		// The group has no layout, so each child's setBounds alone decides where it
        		// appears.
        		group1.setLayout(null);
        		GridData group1LData = new GridData();
        		group1LData.widthHint = 351;
        		group1LData.heightHint = 82;
        		group1.setLayoutData(group1LData);
        		{
        		    // READ_ONLY lets the user pick only among the combo's items, not type free
        		    // text.
        		    combo = new Combo(group1, SWT.READ_ONLY);
        		    combo.setBounds(126, 21, 119, 21);
        		}
        		{
        		    // TRAIL aligns the text to the label's trailing edge. The label ends at x 112,
        		    // 14 pixels left of the controls that start at x 126.
        		    comboLabel = new Label(group1, SWT.TRAIL);
        		    comboLabel.setText("Label de combo");
        		    comboLabel.setBounds(14, 21, 98, 21);
        		}
        		{
        		    radioLabel = new Label(group1, SWT.TRAIL);
        		    radioLabel.setText("Label de texto");
        		    radioLabel.setBounds(14, 63, 98, 21);
        		}
        		{
        		    // In SWT, radio buttons that share a parent act as one group, so choosing one
        		    // of these three clears the other two.
        		    aRadioButton = new Button(group1, SWT.RADIO | SWT.LEFT);
        		    aRadioButton.setText("button1");
        		    aRadioButton.setBounds(126, 56, 63, 28);
        		}
        		{
        		    bRadioButton = new Button(group1, SWT.RADIO | SWT.LEFT);
        		    bRadioButton.setText("button1");
        		    bRadioButton.setBounds(196, 56, 63, 28);
        		}
        		{
        		    cRadioButton = new Button(group1, SWT.RADIO | SWT.LEFT);
        		    cRadioButton.setText("button1");
        		    cRadioButton.setBounds(273, 56, 63, 28);
        		}
        	}
        	this.layout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Combo getCombo() {
    	return combo;
    }


    public Label getComboLabel() {
    	return comboLabel;
    }


    public Label getRadioLabel() {
    	return radioLabel;
    }


    public Group getGroup1() {
    	return group1;
    }

    public Button getARadioButton() {
        return aRadioButton;
    }

    public Button getBRadioButton() {
        return bRadioButton;
    }

    public Button getCRadioButton() {
        return cRadioButton;
    }

}
