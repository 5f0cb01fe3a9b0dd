/*
 * Edits one Alumno, either one already stored in the application context or a new one. The
 * constructor builds the widgets, loads the bean into them, then wires the buttons. Accept copies
 * the fields into the bean, validates it through the ApplicationManager, and then creates or
 * updates it through the AlumnoDelegate, depending on the nuevo flag. The shell is disposed only
 * after a successful save, while cancel disposes it at once.
 */
package es.cybera.appskeleton.swt.edit;

import com.cloudgarden.resource.SWTResourceManager;

import es.cybera.appskeleton.beans.Alumno;
import es.cybera.appskeleton.delegates.AlumnoDelegate;
import es.cybera.appskeleton.delegates.ExistException;
import es.cybera.appskeleton.swt.ACButtonsComposite;
import es.cybera.appskeleton.swt.SWTUtils;
import es.cybera.software.appskeleton.ApplicationManager;
import es.cybera.software.appskeleton.Messages;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Diálogo de edición de un Alumno. Toma el bean del contexto de la aplicación
 * (clave: nombre de la clase Alumno); si no hay ninguno crea uno nuevo.
 */
public class EditComposite extends Composite {
    /**
     * DEBUG is read once, when the class loads.
     */
    private static Logger log=Logger.getLogger(EditComposite.class);
	//Optimization for log.isDebugEnabled() and log.isInfoEnabled().
    private static boolean DEBUG=log.isDebugEnabled();

	private Group grupoDatos;
	private Label labelCodigo;
	private Text textCodigo;
	private Label labelNombre;
	private Text textNombre;
	private ACButtonsComposite ac1;
	private ApplicationManager manager;
	/** Bean editado */
	private Alumno bean;
	/** El bean es nuevo (no estaba en el contexto) */
	private boolean nuevo;

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Composite inside a new Shell.
	*/
	public static void main(String[] args) {
		showGUI();
	}

	/**
	* Displays this 
	* org.eclipse.swt.widgets.Composite inside a new Shell.
	*/
	public static void showGUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		EditComposite inst = new EditComposite(shell, SWT.NULL);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// initGUI sizes only the children and not this composite, so its size is still 0x0 here
		// and the pack branch sizes the shell from the preferred sizes.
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

	public EditComposite(Composite parent, int style) {
		super(parent, style);
		// Order matters here: populateForm writes into textCodigo and textNombre, and addListeners
		// reaches into ac1, so both must run after initGUI. SWTUtils.customize runs last, once
		// every control exists.
		SWTResourceManager.registerResourceUser(this);
		manager = ApplicationManager.getManager();
		initGUI();
		populateForm();
		addListeners();
		SWTUtils.customize(this);
	}

	private void initGUI() {
		try {
			GridLayout thisLayout = new GridLayout();
			this.setLayout(thisLayout);
			{
				grupoDatos = new Group(this, SWT.NONE);
				grupoDatos.setLayout(null);
				grupoDatos.setText(Messages.getString("EditComposite.title"));
				GridData grupoDatosLData = new GridData();
				grupoDatosLData.widthHint = 350;
				grupoDatosLData.heightHint = 80;
				grupoDatos.setLayoutData(grupoDatosLData);
				{
					labelCodigo = new Label(grupoDatos, SWT.RIGHT);
					labelCodigo.setText(Messages.getString("EditComposite.codigo"));
					labelCodigo.setBounds(7, 10, 70, 28);
				}
				{
					textCodigo = new Text(grupoDatos, SWT.BORDER);
					// Nine characters is the limit; any nine-digit number fits in an int, whose
					// maximum has ten digits.
					textCodigo.setTextLimit(9);
					textCodigo.setBounds(84, 7, 84, 28);
					// Tags the code field with SWTUtils.CONTROL_REQUIRED set to TRUE; the name
					// field gets no such tag.
					textCodigo.setData(SWTUtils.CONTROL_REQUIRED, Boolean.TRUE);
				}
				{
					labelNombre = new Label(grupoDatos, SWT.RIGHT);
					labelNombre.setText(Messages.getString("EditComposite.nombre"));
					labelNombre.setBounds(7, 45, 70, 28);
				}
				{
					textNombre = new Text(grupoDatos, SWT.BORDER);
					textNombre.setTextLimit(100);
					textNombre.setBounds(84, 42, 252, 28);
				}
			}
			{
				ac1 = new ACButtonsComposite(this, SWT.NONE);
				GridData ac1LData = new GridData();
				ac1LData.widthHint = 166;
				ac1LData.heightHint = 30;
				// END pushes the button strip to the right edge of its grid cell.
				ac1LData.horizontalAlignment = GridData.END;
				ac1.setLayoutData(ac1LData);
			}
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Pinta la pantalla y la centra si es posible.
     */
	public void open() {
		SWTUtils.openCentered(this, getShell());
	}

	/**
	 * Carga el bean del contexto en el formulario; sin bean, uno nuevo.
	 */
	private void populateForm() {
		// The bean is looked up under the fully qualified class name of Alumno. If none is found,
		// a fresh bean is made and the code field stays editable. Otherwise both fields are filled
		// and the code field is disabled, because the code is the record's key and the save will
		// be an update.
		bean = (Alumno) manager.getContext().getAttribute(Alumno.class.getName());
		nuevo = bean == null;
		if (nuevo) {
			bean = new Alumno();
		} else {
			SWTUtils.refreshText(textCodigo, bean.getId());
			SWTUtils.refreshText(textNombre, bean.getNombre());
			textCodigo.setEnabled(false);
		}
	}

	/**
	 * Añade los listeners a los controles ya creados.
	 */
	private void addListeners() {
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
				// Cancel closes the whole dialog without touching the bean.
				getShell().dispose();
			}
		});
	}

	/**
	 * Valida y guarda el bean; si todo va bien cierra el diálogo.
	 */
	private void doAcept() {
		// The bean is written before validation. When editing, it is the same object held in the
		// context, so it keeps the typed values even if validation then fails.
		bean.setId(SWTUtils.str2int(textCodigo.getText()));
		bean.setNombre(textNombre.getText().trim());
		List errores = manager.validate(bean);
		// On any validation error the messages are shown and the dialog stays open for correction.
		if (!errores.isEmpty()) {
			SWTUtils.showValidatonErrors(getShell(),
					manager.constructValidationString(errores));
			return;
		}
		AlumnoDelegate delegate = (AlumnoDelegate) manager.getDelegate(Alumno.class);
		if (nuevo) {
			try {
				// ExistException on create means the typed code is already taken. A warning is
				// shown and the method returns, leaving the dialog open so another code can be
				// entered. The update path catches nothing.
				delegate.create(bean);
			} catch (ExistException e) {
				MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_WARNING);
				messageBox.setMessage(Messages.getString("EditComposite.exist"));
				messageBox.open();
				return;
			}
		} else {
			delegate.update(bean);
		}
		getShell().dispose();
	}
}
