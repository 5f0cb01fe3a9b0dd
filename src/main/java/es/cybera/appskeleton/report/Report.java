package es.cybera.appskeleton.report;

import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Representa un informe
 */
public interface Report {
	/**
	 * Configura los parámetros del informe
	 * @param params parametros
	 */
	void configure(Map params);
	/**
	 * Obtiene el informe
	 * @return JasperPrint
	 */
	JasperPrint getJasperPrint();
	/**
	 * Cambia los beans
	 * @param coll collection
	 */
	void setBeans(Collection coll);
	/**
	 * Obtiene el collection de beans
	 * @return collection
	 */
	Collection getBeans();
	/**
	 * Obtiene los parámetros
	 * @return map
	 */
	Map getParams();

}
