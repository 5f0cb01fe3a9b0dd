/*
 * Login screen: a header group with logo, titles and version, a login group with user and password
 * fields and a message label, and an accept/cancel button bar. The constructor builds the
 * controls, wires their listeners and clears the message label, in that order. Pressing Enter in
 * the password field or the accept button runs doAcept, which trims both fields, checks the user
 * and then the password through a new SimpleAuthenticatorImpl, and either disposes the shell or
 * shows a localized message. Editing either field clears that message again. Cancel disposes the
 * shell with no check.
 */
package es.cybera.appskeleton.swt;

import com.cloudgarden.resource.SWTResourceManager;

import es.cybera.appskeleton.security.Authenticator;
import es.cybera.appskeleton.security.SimpleAuthenticatorImpl;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Diálogo para identificarse y con ello poder entrar en la aplicación.
 * <div align=justify>
 * <p>La clase es visual, se ejecuta de forma independiente mediante el método main().</p>
 * </div>
 *
 */
public class LoginComposite extends Composite {
    private static Logger log=Logger.getLogger(LoginComposite.class);
	//Optimization for log.isDebugEnabled() and log.isInfoEnabled().
    private static boolean DEBUG=log.isDebugEnabled();
    private static boolean INFO=log.isInfoEnabled();
    
	private Group grpApp;
	private Group grpLogin;
	private ACButtonsComposite ac1;
	private Label error;
	private Label label0;
	private Label label1;
	private Label label2;
	private Label label3;
	private Label label4;
	private Label label5;
	private Text txtPassword;
	private Text txtUser;
    private ApplicationManager manager;
    private String user;
    private String password;
	
    /*********************************************************************************************
     * 
     * MAIN
     *    
     */
	
	public static void main(String[] args) {
		showGUI();
	}
	
	public static void showGUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		LoginComposite inst = new LoginComposite(shell, SWT.NULL);
		// The size is read before shell.layout(), which would stretch the composite; initGUI sets
		// 433x244, so the shell is normally sized by computeTrim around that area.
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.setText("Identificación de usuarios");
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		// Returns once the shell is disposed, which a successful login or Cancel triggers.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
	
    /**
     * Pinta la pantalla y la centra si es posible.
     */
	public void open() {
		// Uses the composite's existing shell and applies the same sizing as showGUI, then leaves
		// showing and centring to SWTUtils.openCentered; this method runs no event loop of its
		// own.
		Shell shell=getShell();
		
		Point size = getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		SWTUtils.openCentered(this, shell);

	}
	
    /*********************************************************************************************
     * 
     * CONSTRUCTORES Y DEMÁS MÉTODOS
     *    
     */
	
	public LoginComposite(Composite parent, int style) {
		super(parent, style);
		SWTResourceManager.registerResourceUser(this);
		initGUI();
		// addListeners dereferences txtUser, txtPassword and ac1, so it must follow initGUI; if
		// initGUI failed before creating them, it throws a NullPointerException.
		addListeners();
		// Clears the placeholder text set in initGUI, so the label keeps its bounds but starts
		// blank.
		refreshError("");
	}
	
	
	
	/**
	 * Crea y coloca los controles de la pantalla.
	 */
	private void initGUI() {
		try {
			GridLayout thisLayout = new GridLayout();
			this.setLayout(thisLayout);
			this.setSize(433, 244);
			{
				grpApp = new Group(this, SWT.NONE);
				// With a null layout, the children of both groups are placed by absolute setBounds
				// calls, in pixels relative to their group.
				grpApp.setLayout(null);
				GridData grpAppLData = new GridData();
				grpAppLData.widthHint = 414;
				grpAppLData.heightHint = 89;
				grpApp.setLayoutData(grpAppLData);
			}
			{
				grpLogin = new Group(this, SWT.NONE);
				grpLogin.setLayout(null);
				GridData grpLoginLData = new GridData();
				grpLoginLData.widthHint = 414;
				grpLoginLData.heightHint = 90;
				grpLogin.setLayoutData(grpLoginLData);
				{
					label1 = new Label(grpLogin, SWT.NONE);
					label1.setAlignment(SWT.LEFT);
					label1.setText("Usuario:");
					label1.setBounds(126, 14, 49, 21);
				}
				{
					txtUser = new Text(grpLogin, SWT.BORDER);
					// Caps the user name at 10 characters; the password field below is capped at
					// 20.
					txtUser.setTextLimit(10);
					txtUser.setBounds(182, 14, 77, 21);
					txtUser.setTabs(1);
					txtUser.addModifyListener(new ModifyListener() {
						public void modifyText(ModifyEvent evt) {
							txtUserModifyText(evt);
						}
					});
				}
				{
					label2 = new Label(grpLogin, SWT.NONE);
					label2.setAlignment(SWT.LEFT);
					label2.setText("Clave:");
					label2.setBounds(126, 41, 49, 21);
					label2.setFont(SWTResourceManager.getFont("MS Sans Serif", 8, SWT.NORMAL, false, false));
				}
				{
					txtPassword = new Text(grpLogin, SWT.PASSWORD | SWT.BORDER);
					txtPassword.setTextLimit(20);
					txtPassword.setBounds(182, 41, 77, 21);
					txtPassword.setTabs(2);
					txtPassword.addModifyListener(new ModifyListener() {
						public void modifyText(ModifyEvent evt) {
							txtPasswordModifyText(evt);
						}
					});
				}
				{
					error = new Label(grpLogin, SWT.NONE);
					error.setText("Usuario/Clave incorrectos");
					error.setBounds(182, 70, 224, 14);
					error.setForeground(SWTResourceManager.getColor(0, 0, 255));
					error.setFont(SWTResourceManager.getFont("MS Sans Serif", 8, SWT.BOLD, false, false));
				}
			}
			{
				ac1 = new ACButtonsComposite(this, SWT.NONE);
				GridData ac1LData = new GridData();
				ac1LData.widthHint = 166;
				ac1LData.heightHint = 30;
				ac1LData.horizontalAlignment = GridData.END;
				ac1.setLayoutData(ac1LData);
			}
			{
				label0 = new Label(grpApp, SWT.NONE);
				label0.setText("Organismo Ejemplo");
				label0.setBounds(98, 14, 315, 35);
				label0.setForeground(SWTResourceManager.getColor(128, 0, 64));
				label0.setFont(SWTResourceManager.getFont("Arial",20,SWT.NORMAL,false,false));
				label0.setAlignment(SWT.CENTER);
			}	
			{
				label3 = new Label(grpApp, SWT.NONE);
				label3.setText(Messages.getString("Main.app.title"));
				label3.setBounds(98, 49, 315, 35);
				label3.setForeground(SWTResourceManager.getColor(0, 0, 255));
				label3.setFont(SWTResourceManager.getFont("Arial",12,SWT.BOLD,false,false));
				label3.setAlignment(SWT.CENTER);
			}
			{
				label4 = new Label(grpApp, SWT.NONE);
				label4.setText("label4");
				label4.setBounds(7, 7, 91, 91);
				label4.setImage(SWTResourceManager.getImage("es/cybera/appskeleton/res/escudoLogin.gif"));
			}
			{
				label5 = new Label(grpApp, SWT.NONE);
				label5.setText("v"+Messages.getString("LoginComposite.app.version"));
				label5.setBounds(343, 84, 63, 14);
				label5.setForeground(SWTResourceManager.getColor(0, 0, 255));
				label5.setFont(SWTResourceManager.getFont("MS Sans Serif", 9, SWT.BOLD, false, false));
				label5.setAlignment(SWT.RIGHT);
			}
            // Tab moves only between the user and password fields inside the login group, in that
            // order.
            grpLogin.setTabList(new Control[] { txtUser, txtPassword });
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Añade los listeners a los controles ya creados.
	 */
	private void addListeners() {
        txtUser.addVerifyListener(new VerifyListener() {
            public void verifyText(VerifyEvent evt) {
                if (DEBUG)
                    log.debug("textUser.verifyText, event=" + evt);
                // The edit is accepted if either SWTUtils filter approves the inserted text;
                // otherwise it is discarded and the field stays unchanged.
                evt.doit = SWTUtils.filterNoSpace(evt.text) || SWTUtils.filterInteger(evt.text);
            }
        });
        txtPassword.addVerifyListener(new VerifyListener() {
            public void verifyText(VerifyEvent evt) {
                // El evento contiene el texto tecleado de la clave: no se registra
                if (DEBUG)
                    log.debug("textPassword.verifyText");
                // The password applies only the no-space filter, without the integer alternative
                // allowed for the user.
                evt.doit = SWTUtils.filterNoSpace(evt.text);
            }
        });
        txtPassword.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // El evento contiene el carácter tecleado de la clave: no se registra
                if (DEBUG)
                    log.debug("textPassword.keyReleased");
                // Si le dan al intro
                if (evt.character == SWT.CR)
                    doAcept();
            }
        });
        // The accept button takes the same doAcept path as Enter in the password field.
        ac1.getButtonAceptar().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                if (DEBUG)
                    log.debug("ac1.getButtonAceptar().widgetSelected, event=" + evt);
                doAcept();
            }
        });
        ac1.getButtonCancelar().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                if (DEBUG)
                    log.debug("ac1.getButtonCancelar().widgetSelected, event=" + evt);
                // Cancel closes the whole shell without authenticating, which also disposes this
                // composite.
                getShell().dispose();
            }
        });

	}
	
	private void refreshError(String cadena) {
	    // The only writer of the message label; an empty string blanks the text while the label
	    // stays in place.
	    error.setText(cadena);
	}
	
	private void populate() {
	    // trim removes leading and trailing whitespace, so " ana " is checked as "ana"; both
	    // results are stored in fields that doAcept reads right after this call.
	    user=txtUser.getText().trim();
	    password=txtPassword.getText().trim();
	}
	
	private void doAcept() {
	    // A new authenticator is built on each attempt.
	    Authenticator auth = new SimpleAuthenticatorImpl();
	    // Recoger los campos
	    populate();
	    // The user is checked first: an unknown user gets the LoginComposite.user message and the
	    // password is never tested, while a known user with a wrong password gets
	    // LoginComposite.password.
	    if (auth.isUserValid(user)) {
	        if (auth.authenticate(user, password)) {
	            // Disposing the shell also disposes this composite, so nothing after this point
	            // may touch its widgets.
	            getShell().dispose();
	        } else {
	            refreshError(Messages.getString("LoginComposite.password"));
	        }
	    } else {
	        refreshError(Messages.getString("LoginComposite.user"));
	    }
	}
	
    /**
     * Borramos el mensaje de error y procederá el usuario a reintentar desde el principio.
     */
	private void txtUserModifyText(ModifyEvent evt) {
        if (DEBUG)
            log.debug("textUser.modifyText, event=" + evt);
        refreshError("");
    }
	
    /**
     * Borramos el mensaje de error y procederá el usuario a reintentar desde el principio.
     */
    private void txtPasswordModifyText(ModifyEvent evt) {
        if (DEBUG)
            log.debug("textPassword.modifyText, event=" + evt);
        refreshError("");
    }

}
