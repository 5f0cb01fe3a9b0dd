/*
 * Starts the application and builds its main window. main sets up log4j, shows the login dialog,
 * asks ApplicationManager for a user id, and only when one exists opens a maximized shell holding
 * this composite and runs the SWT event loop. The constructor lays out a logo and two title
 * labels, attaches a menu bar to the parent shell, and then wires a Ctrl+Shift+A accelerator and
 * selection listeners to the menu items that initGUI created. Exceptions escaping the event loop
 * go to handleError, which either shows them or ends the program depending on the "develop.mode"
 * setting.
 */
package es.cybera.appskeleton.swt;

import com.cloudgarden.resource.SWTResourceManager;

import es.cybera.appskeleton.handlers.AlumnoListHandler;
import es.cybera.appskeleton.util.ResourceUtils;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Pantalla principal de la aplicacion.
 *
 */
public class MainComposite extends org.eclipse.swt.widgets.Composite {
	private static final String LOG4J_CONFIG_FILENAME = "conf/log4j.properties";
	private static final Logger log = Logger.getLogger(
			MainComposite.class.getName());
	private org.eclipse.swt.widgets.MenuItem listadosMenuItem;
	private org.eclipse.swt.widgets.Menu listadosMenu;
	/**
	 * These flags are computed once, when the class loads, which happens before main calls
	 * configureLog4j; later edits to the watched log4j file do not change them.
	 */
	private final static boolean DEBUG = log.isDebugEnabled();
	private static final boolean INFO = log.isInfoEnabled();
	private org.eclipse.swt.widgets.Menu menu1;
	private org.eclipse.swt.widgets.MenuItem listadoAlumnosMenuItem;
	private org.eclipse.swt.widgets.MenuItem exitMenuItem;
	private Label titleLabel;
	private Label imgLabel;
	private Label label1;
	/**
	 * Set in main after the login dialog; main reads the user id from it.
	 */
	private static ApplicationManager manager;
	
	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Composite inside a new Shell.
	*/
	public static void main(String[] args) {
		configureLog4j();
		if (INFO){
			log.info("Inicio de la aplicacion");
			log.info(new StringBuffer("Platform: ")
					.append(SWT.getPlatform()).toString());
			log.info(new StringBuffer("SWT version: ")
					.append(SWT.getVersion()).toString());
		}
				
		Display display = Display.getDefault();
		Shell loginShell = new Shell(display, SWT.DIALOG_TRIM);
		loginShell.setText("Identificaci\u00f3n de usuarios");
		new LoginComposite(loginShell, SWT.NULL).open();
		manager = ApplicationManager.getManager();
		// A null user id means the login did not identify anyone, so the main shell is built but
		// never opened and the event loop is skipped.
		boolean auth = manager.getUserId() != null;
		Shell shell = new Shell(display);
		MainComposite inst = new MainComposite(shell, SWT.NULL);
		
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// The constructor sets the size to 560x419, so the pack branch is taken only if initGUI
		// failed before that call; otherwise the trim is added around 560x419.
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		String iconPath = ResourceUtils.getString("image.app.icon");
		shell.setImage(SWTResourceManager.getImage(iconPath));
		// Maximizing overrides the size just computed once the shell opens.
		shell.setMaximized(true);
		if (auth) shell.open();
		// Catching inside the loop keeps it running after a handled error; an exception thrown by
		// handleError in develop mode leaves the loop and main.
		while (auth && !shell.isDisposed()) {
			try {
				if (!display.readAndDispatch())
					display.sleep();
			} catch (Exception e) {
				handleError(shell, e);	
			}
		}
		if (INFO){
			log.info("Fin de la aplicacion");
		}
		
	}
	

	/**
	 * initGUI must run first: createAccelerators and addListeners use the menu item fields it
	 * creates.
	 */
	public MainComposite(org.eclipse.swt.widgets.Composite parent, int style) {
		super(parent, style);
		SWTResourceManager.registerResourceUser(this);
		initGUI();
		this.getShell().setText("Men\u00fa Principal");
		createAccelerators();
		addListeners();
	}
	private void initGUI() {
		try {
			// Attachments below use a denominator of 1000, so a numerator is a per-mille of the
			// composite's size; for example, 773 places the image's bottom edge at 77.3% of the
			// height.
			FormLayout thisLayout = new FormLayout();
			this.setLayout(thisLayout);
			imgLabel = new Label(this, SWT.NONE);
			imgLabel.setImage(SWTResourceManager.getImage(
					"es/cybera/appskeleton/res/favicon.ico"));
			FormData imgLabelLData = new FormData();
			imgLabelLData.width = 560;
			imgLabelLData.height = 294;
			imgLabelLData.left =  new FormAttachment(0, 1000, 0);
			imgLabelLData.right =  new FormAttachment(1000, 1000, 0);
			imgLabelLData.bottom = new FormAttachment(773, 1000, 0);
			imgLabel.setLayoutData(imgLabelLData);
			imgLabel.setAlignment(SWT.CENTER);
			titleLabel = new Label(this, SWT.NONE);
			titleLabel.setText(Messages.getString(
					"MainComposite.company.name"));
			titleLabel.setFont(SWTResourceManager.getFont(
					"Tahoma", 11, SWT.BOLD, false, false));
			titleLabel.setAlignment(SWT.CENTER);
			FormData titleLabelLData = new FormData();
			titleLabelLData.width = 399;
			titleLabelLData.height = 21;
			titleLabelLData.top = new FormAttachment(807, 1000, 0);
			titleLabelLData.left = new FormAttachment(1, 1000, 0);
			// The -1 offset pulls the right edge one pixel in from the full width, matching the
			// left attachment at 1/1000.
			titleLabelLData.right = new FormAttachment(1000, 1000, -1);
			titleLabelLData.bottom = new FormAttachment(871, 1000, 0);
			titleLabel.setLayoutData(titleLabelLData);
			label1 = new Label(this, SWT.NONE);
			label1.setAlignment(SWT.CENTER);
			label1.setText(Messages.getString("MainComposite.app.title"));
			FormData label1LData = new FormData();
			label1LData.width = 399;
			label1LData.height = 21;
			label1LData.left = new FormAttachment(1, 1000, 0);
			label1LData.right = new FormAttachment(1000, 1000, -1);
			label1LData.top = new FormAttachment(871, 1000, 0);
			label1LData.bottom = new FormAttachment(934, 1000, 0);
			label1.setLayoutData(label1LData);
			label1.setFont(SWTResourceManager.getFont(
					"Tahoma", 11, SWT.BOLD, false, false));
			// This replaces the image set earlier, so the shown logo comes from the "image.logo"
			// resource key.
			String imgPath = ResourceUtils.getString("image.logo");
			imgLabel.setImage(SWTResourceManager.getImage(imgPath));
			this.setSize(560, 419);
			// Disabling the composite affects only its labels; the menu bar belongs to the shell
			// and stays usable.
			this.setEnabled(false);
			{
				// The bar is attached to the shell, not the composite, so it is created through
				// getShell().
				menu1 = new org.eclipse.swt.widgets.Menu(this.getShell(), 
						org.eclipse.swt.SWT.BAR);
				this.getShell().setMenuBar(menu1);
				{
					listadosMenuItem = 
						new org.eclipse.swt.widgets.MenuItem(
								menu1, org.eclipse.swt.SWT.CASCADE);
					listadosMenuItem.setText("&Listados");
					{
						listadosMenu = new org.eclipse.swt.widgets.Menu(
								listadosMenuItem);
						listadosMenuItem.setMenu(listadosMenu);
						{
							listadoAlumnosMenuItem = 
								new org.eclipse.swt.widgets.MenuItem(
										listadosMenu, org.eclipse.swt.SWT.PUSH);
							listadoAlumnosMenuItem.setText("&Alumnos");
						}
					}
				}
				{
					exitMenuItem = new org.eclipse.swt.widgets.MenuItem(
							menu1, org.eclipse.swt.SWT.PUSH);
					exitMenuItem.setText("&Salir");
				}
			}
			this.layout();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always logs at fatal level first. In develop mode the shell is disposed and the error
	 * rethrown wrapped; otherwise an error box shows the localized text plus the exception
	 * message, and the event loop continues.
	 */
	private static void handleError(Shell shell, Exception e) {
		log.fatal(new StringBuffer("Unexpected!: ")
				.append(e.getMessage()).toString(), e);
		boolean developMode = ResourceUtils.getBoolean("develop.mode");
		if (developMode) {
			shell.dispose();
			throw new RuntimeException(e);
		} else {
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR);
			messageBox.setText(Messages.getString(
					"MainComposite.general.error.title"));
			messageBox.setMessage(new StringBuffer(Messages.getString(
					"MainComposite.general.error")).append(": ")
					.append(e.getMessage()).toString());
			messageBox.open();
		}
	}


	private static void configureLog4j() {
		// Recarga la configuracion de log4j cuando se modifica el fichero.
		PropertyConfigurator.configureAndWatch(LOG4J_CONFIG_FILENAME);
	}
	private void addListeners() {
		listadoAlumnosMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log.debug(new StringBuffer("listadoAlumnosMenuItem.widgetSelected, event=")
													.append(evt).toString());
				}
				AlumnoListHandler alumnoListHandler = new AlumnoListHandler();
				// The handler receives this composite, so it can use it or its shell.
				alumnoListHandler.run(MainComposite.this);
			}
		});
		
		exitMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (DEBUG) {
					log.debug(new StringBuffer("exitMenuItem.widgetSelected, event=")
							.append(evt).toString());
				}
				Display display = Display.getDefault();
				// The dialog's parent is whichever shell is active when the item is chosen,
				// normally the main shell.
				MessageBox messageBox = new MessageBox(
						display.getActiveShell(), 
						SWT.YES| SWT.NO|SWT.ICON_QUESTION);
				messageBox.setText(
						Messages.getString("MainComposite.exit.title"));
				messageBox.setMessage(
						Messages.getString("MainComposite.exit.question"));
				int valor = messageBox.open();
				if(valor == SWT.YES){
					// Disposing the parent shell, when it is the main shell, makes isDisposed true
					// and ends the loop in main.
					messageBox.getParent().dispose();
				}
			}
		});
	}
	private void createAccelerators() {
		// The mask combines Ctrl, Shift and the character 'A' into one key code for the students
		// list item.
		listadoAlumnosMenuItem.setAccelerator(SWT.CTRL | SWT.SHIFT | 'A');
	}
}
