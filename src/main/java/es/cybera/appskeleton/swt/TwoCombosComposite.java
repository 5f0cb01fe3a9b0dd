/*
 * Lays out two captioned read-only combo boxes, one above the other, inside a group that sits in a
 * horizontal RowLayout. The group has no layout manager, so each child is placed with fixed pixel
 * bounds. Neither combo receives items here; callers fill and read them through the getters. The
 * static showGUI method displays one instance in its own shell.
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TwoCombosComposite extends Composite{

    private static Logger log = Logger.getLogger(TwoCombosComposite.class.getName());
    private static boolean DEBUG = log.isDebugEnabled();
    private static boolean INFO = log.isInfoEnabled();

    private Group group1;
    private Label bComboLabel;
    private Combo bCombo;
    private Label aComboLabel;
    private Combo aCombo;

    public static void main(String[] args) {
        showGUI();
    }

    /**
     * The shell gets no fixed bounds; computeTrim sizes it around the 304x119 client area set in
     * initGUI.
     */
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        TwoCombosComposite inst = new TwoCombosComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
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

    public TwoCombosComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }

    private void initGUI() {
        try {
			RowLayout thisLayout = new RowLayout(org.eclipse.swt.SWT.HORIZONTAL);
			setLayout(thisLayout);
			this.setSize(304, 119);
			{
				group1 = new Group(this, SWT.NONE);
				// A null layout means the setBounds calls below are the only positioning: captions
				// occupy x 14 to 112 and combos x 126 to 280, on rows at y 21 and y 63.
				group1.setLayout(null);
				RowData group1LData = new RowData();
				group1LData.width = 288;
				group1LData.height = 89;
				group1.setLayoutData(group1LData);
				{
					// READ_ONLY restricts the user to picking one of the items a caller adds, with
					// no free typing.
					aCombo = new Combo(group1, SWT.READ_ONLY);
					aCombo.setBounds(126, 21, 154, 21);
				}
				{
					aComboLabel = new Label(group1, SWT.RIGHT);
					aComboLabel.setText("Label de aCombo");
					aComboLabel.setBounds(14, 21, 98, 21);
				}
				{
					bComboLabel = new Label(group1, SWT.RIGHT);
					bComboLabel.setText("Label de bCombo");
					bComboLabel.setBounds(14, 63, 98, 21);
				}
				{
					bCombo = new Combo(group1, SWT.READ_ONLY);
					bCombo.setBounds(126, 63, 154, 21);
				}
			}
			this.layout();
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
	public Combo getACombo() {
		return aCombo;
	}
	public Combo getBCombo() {
		return bCombo;
	}
	public Label getAComboLabel() {
		return aComboLabel;
	}
	
	public Label getBComboLabel() {
		return bComboLabel;
	}
	public Group getGroup1() {
		return group1;
	}
	

}
