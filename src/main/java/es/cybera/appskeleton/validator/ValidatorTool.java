package es.cybera.appskeleton.validator;

import es.cybera.software.appskeleton.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.validator.Arg;
import org.apache.commons.validator.Field;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorException;
import org.apache.commons.validator.ValidatorResources;
import org.apache.commons.validator.ValidatorResult;
import org.apache.commons.validator.ValidatorResults;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Validación de beans con commons-validator. Las reglas están en
 * validator-rules.xml y los formularios, uno por clase de bean con su nombre
 * simple, en validation.xml; los mensajes salen de messages.properties.
 */
public class ValidatorTool {
	private static final Logger log = Logger.getLogger(ValidatorTool.class);
	private static final boolean DEBUG = log.isDebugEnabled();
	private static final String RULES = "validator-rules.xml";
	private static final String FORMS = "validation.xml";
	private static final String HYPHEN = "- ";

	/** Reglas y formularios */
	private final ValidatorResources resources;

	/**
	 * Constructor: carga las reglas y los formularios.
	 */
	public ValidatorTool() {
		try (InputStream rules = getClass().getResourceAsStream(RULES);
				InputStream forms = getClass().getResourceAsStream(FORMS)) {
			resources = new ValidatorResources(new InputStream[] {rules, forms});
		} catch (IOException | SAXException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Valida el bean con el formulario de su clase.
	 * @param bean el bean a validar.
	 * @return un mensaje por cada regla que no se cumple (ninguno si es válido).
	 */
	public String[] perform(Object bean) {
		Validator validator = new Validator(resources, bean.getClass().getSimpleName());
		validator.setParameter(Validator.BEAN_PARAM, bean);
		ValidatorResults results;
		try {
			results = validator.validate();
		} catch (ValidatorException e) {
			throw new RuntimeException(e);
		}
		List msgs = new ArrayList();
		Iterator properties = results.getPropertyNames().iterator();
		while (properties.hasNext()) {
			ValidatorResult result = results.getValidatorResult((String) properties.next());
			Field field = result.getField();
			Iterator actions = result.getActions();
			while (actions.hasNext()) {
				String action = (String) actions.next();
				if (!result.isValid(action)) {
					msgs.add(getMessage(field, action));
				}
			}
		}
		if (DEBUG) {
			log.debug("Validación de " + bean + ": " + msgs);
		}
		return (String[]) msgs.toArray(new String[msgs.size()]);
	}

	/**
	 * Construye el mensaje de la regla que no se cumple en el campo.
	 * @param field campo.
	 * @param action nombre de la regla.
	 * @return el mensaje.
	 */
	private String getMessage(Field field, String action) {
		String key = field.getMsg(action);
		if (key == null) {
			key = resources.getValidatorAction(action).getMsg();
		}
		Arg[] args = field.getArgs(action);
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null) {
				values[i] = args[i].isResource() ? Messages.getString(args[i].getKey())
						: args[i].getKey();
			}
		}
		return MessageFormat.format(Messages.getString(key), values);
	}

	/**
	 * Guion que precede a cada mensaje.
	 * @return el guion.
	 */
	public String getHyphen() {
		return HYPHEN;
	}
}
