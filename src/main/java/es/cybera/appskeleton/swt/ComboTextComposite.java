/*
 * Builds a group that pairs a read-only combo and a bordered text field with right-aligned labels
 * at fixed positions. The composite itself uses a horizontal RowLayout, and the group's RowData
 * fixes the group at 274 by 82. Keyboard tabbing is limited to the two input controls. Getters
 * expose each control for outside code to fill and read, and main and showGUI preview the
 * composite in a separate shell.
 */
package es.cybera.appskeleton.swt;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ComboTextComposite extends Composite {

	private static Logger log = Logger.getLogger(ComboTextComposite.class);

	private static boolean DEBUG = log.isDebugEnabled();
	private static boolean INFO = log.isInfoEnabled();

    private Combo combo;
    private Label comboLabel;
    private Group group1;
    private Label textLabel;
    private Text text;

    public static void main(String[] args) {
        showGUI();
    }
    
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        ComboTextComposite inst = new ComboTextComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        shell.layout();
        // initGUI sets 294 by 118, so the computeTrim branch sizes the shell to that area plus its
        // borders.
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
    
    public ComboTextComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	RowLayout thisLayout = new RowLayout(SWT.HORIZONTAL);
        	this.setLayout(thisLayout);
        	this.setSize(294, 118);
        	{
        		group1 = new Group(this, SWT.NONE);
        		// With a null layout, the children keep the bounds given below. Each label starts
        		// at x 14 and is 98 wide, so it ends 14 pixels before its input at x 126.
        		group1.setLayout(null);
        		{
        		    combo = new Combo(group1, SWT.READ_ONLY);
        		    combo.setBounds(126, 21, 119, 21);
        		}
        		{
        		    comboLabel = new Label(group1, SWT.TRAIL);
        		    comboLabel.setText("Label de combo");
        		    comboLabel.setBounds(14, 21, 98, 21);
        		}
        		{
        		    textLabel = new Label(group1, SWT.TRAIL);
        		    textLabel.setText("Label de texto");
        		    textLabel.setBounds(14, 56, 98, 21);
        		}
        		{
        		    // The field lines up with the combo at x 126 and the same 119 by 21 size, 35
        		    // pixels lower.
        		    text = new Text(group1, SWT.LEFT | SWT.BORDER);
        		    text.setBounds(126, 56, 119, 21);
        		}
        		// This RowData comes after the children are created. It only has to be set before
        		// the layout() call below positions the group.
        		RowData group1LData = new RowData();
        		group1LData.width = 274;
        		group1LData.height = 82;
        		group1.setLayoutData(group1LData);
        		// The tab list makes keyboard traversal move from the combo to the text field and
        		// no further within the group.
        		group1.setTabList(new Control[] {combo, text});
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


    public Text getText() {
    	return text;
    }


    public Label getTextLabel() {
    	return textLabel;
    }


    public Group getGroup1() {
    	return group1;
    }

}
