package es.cybera.appskeleton.validator;

import org.apache.commons.validator.Field;
import org.apache.commons.validator.GenericValidator;
import org.apache.commons.validator.util.ValidatorUtils;
import org.apache.log4j.Logger;

public class IntegerValidator {

    private static Logger log = Logger.getLogger(IntegerValidator.class);
    private static boolean DEBUG=log.isDebugEnabled();
    private static boolean INFO=log.isInfoEnabled();
    
    /**Constante para el parámetro "valor mínimo"*/
    public static final String MINVALUE = "minvalue";
    /**Constante para el parámetro "valor máximo"*/    
    public static final String MAXVALUE = "maxvalue";
    /**Constante para el parámetro "otro campo"*/    
    public static final String OTHER = "other";
    
    /**
     * Valida un campo integer contra un rango.
     * <p>
     * Los límites del rango se toman de las variables <code>minvalue</code>
     * y <code>maxvalue</code> del <code>field</code>. Si el valor del campo
     * no es un integer, la validación se da por superada.
     *
     * @param bean un bean.
     * @param field un field para el bean.
     * @return <code>verdadero</code> si el valor está en el rango
     *         <code>minvalue</code>-<code>maxvalue</code>
     */    
    public static boolean validateIntRange (Object bean,
                                           Field field) {
        int minvalue;
        int maxvalue;
        boolean result = false;

        String value = ValidatorUtils.getValueAsString(bean, field.getProperty());

        if (GenericValidator.isInt(value)) {
            int iValue = Integer.parseInt(value);
            // The field must declare minvalue and maxvalue as integer vars, or Integer.parseInt
            // throws NumberFormatException here.
            minvalue = Integer.parseInt(field.getVarValue(MINVALUE));
            maxvalue = Integer.parseInt(field.getVarValue(MAXVALUE));

            org.apache.commons.validator.routines.IntegerValidator ivalidator =
                org.apache.commons.validator.routines.IntegerValidator.getInstance();
            // Both bounds are inclusive: with minvalue 1 and maxvalue 10, both 1 and 10 pass.
            result = ivalidator.isInRange(iValue,minvalue,maxvalue);
        }else{
            // Empty or non-integer values pass, so this rule only checks the range.
            result = true;
        }

        return result;
    }

    public static boolean validateLessThan(Object bean, Field field) {
        boolean result = false;
        String value = ValidatorUtils.getValueAsString(bean, field.getProperty());
        // The var other holds the name of a second property on the same bean, not a value to
        // compare against.
        String otherValue =
            ValidatorUtils.getValueAsString(bean, field.getVarValue(OTHER));
        if (DEBUG) {
        	log.debug("String de prop1: "+ value);
        	log.debug("String de other: "+ otherValue );
        }
        if (GenericValidator.isInt(value) && GenericValidator.isInt(otherValue)) {
            int iValue = Integer.parseInt(value);
            int iOtherValue = Integer.parseInt(otherValue);
            if (DEBUG) {
            	log.debug("int de prop1: "+ iValue);
            	log.debug("int de prop2: "+ iOtherValue );            	
            }			
            // Equal values pass: 7 against 7 returns true.
            if (iValue <= iOtherValue){
                result = true;
            }else{
                result = false;
            }
        } else {
            // If either side is empty or not an integer, the comparison is skipped and the check
            // passes.
            result = true;
        }
        return result;
    }

}
