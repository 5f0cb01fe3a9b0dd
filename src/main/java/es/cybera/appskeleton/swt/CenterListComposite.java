/*
 * Lays out a titled group holding a two-column table beside a column of add, modify and delete
 * buttons taken from AMBButtonsComposite. Everything hangs off FormLayout attachments, so the
 * table stretches with the window while the button column stays pinned to the lower right. Getters
 * hand the table, the group and the button composite to outside code, which fills rows and reacts
 * to the buttons. main and showGUI preview the view in its own shell with a standard SWT event
 * loop.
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CenterListComposite extends Composite {

    private static Logger log = Logger.getLogger(CenterListComposite.class);
    private static boolean DEBUG = log.isDebugEnabled();
    private static boolean INFO = log.isInfoEnabled();

    private Group grupoTabla;
    private Table tabla;
    private TableColumn tableColumn1;
    private AMBButtonsComposite amb1;
    private TableColumn tableColumn2;

    public static void main(String[] args) {
        showGUI();
    }
    
    public static void showGUI() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        CenterListComposite inst = new CenterListComposite(shell, SWT.NULL);
        Point size = inst.getSize();
        shell.setLayout(new FillLayout());
        shell.layout();
        // initGUI sets 660 by 380, so this takes the computeTrim branch and sizes the shell to
        // that client area plus its borders.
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
    
    public CenterListComposite(Composite parent, int style) {
        super(parent, style);
        initGUI();
    }
    
    private void initGUI() {
        try {
        	FormLayout thisLayout = new FormLayout();
        	this.setLayout(thisLayout);
        	this.setSize(660, 380);
        	{
        		grupoTabla = new Group(this, SWT.NONE);
        		FormLayout grupoTablaLayout = new FormLayout();
        		grupoTabla.setText(Messages.getString("CenterListComposite.list.title"));
        		FormData grupoTablaLData = new FormData();
        		// All four edges are attached below, so the attachments, not these width and
        		// height values, decide the group's final bounds.
        		grupoTablaLData.width = 639;
        		grupoTablaLData.height = 359;
        		// Each FormAttachment places an edge at numerator/denominator of the parent's size
        		// plus an offset. Here left is 5 pixels in and right is 10 pixels short of the far
        		// edge. The bottom sits at 988/1000, so for a 380-pixel-high parent 988*380/1000
        		// gives 375.
        		grupoTablaLData.left = new FormAttachment(0, 1000, 5);
        		grupoTablaLData.right = new FormAttachment(1000, 1000, -10);
        		grupoTablaLData.top = new FormAttachment(1, 1000, 0);
        		grupoTablaLData.bottom = new FormAttachment(988, 1000, 0);
        		grupoTabla.setLayoutData(grupoTablaLData);
        		grupoTabla.setLayout(grupoTablaLayout);
        		{
        			// FULL_SELECTION highlights the whole row rather than only the first cell, and
        			// H_SCROLL adds a horizontal scrollbar when the columns exceed the visible
        			// width.
        			tabla = new Table(grupoTabla, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.BORDER);
        			tabla.setHeaderVisible(true);
        			tabla.setLinesVisible(true);
        			FormData tablaLData = new FormData();
        			tablaLData.width = 509;
        			tablaLData.height = 324;
        			tablaLData.top = new FormAttachment(0, 1000, 7);
        			tablaLData.left = new FormAttachment(0, 1000, 12);
        			tablaLData.bottom = new FormAttachment(1000, 1000, -7);
        			// The 102-pixel right margin leaves room for the 80-pixel button column set 13
        			// pixels from the edge, so 102 - 13 - 80 = 9 pixels separate the table from
        			// the buttons.
        			tablaLData.right = new FormAttachment(1000, 1000, -102);
        			tabla.setLayoutData(tablaLData);
        			{
        				tableColumn1 = new TableColumn(tabla, SWT.NONE);
        				tableColumn1.setText(Messages.getString("CenterListComposite.list.codigo"));
        				tableColumn1.setWidth(72);
        			}
        			{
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
        			// Matching the table's 7-pixel bottom offset keeps the buttons' lower edge
        			// level with the table. With no top or left attachment, the 80 by 85 size is
        			// kept as is.
        			amb1LData.bottom = new FormAttachment(1000, 1000, -7);
        			amb1LData.right = new FormAttachment(1000, 1000, -13);
        			amb1.setLayoutData(amb1LData);
        		}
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
