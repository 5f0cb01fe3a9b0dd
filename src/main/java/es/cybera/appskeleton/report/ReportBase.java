package es.cybera.appskeleton.report;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Informe genérico
 */
public abstract class ReportBase implements Report {

	/** Parámetros */
	private Map params;
	/** Collection con los datos de los Beans */
	private Collection collection; 

	/**
	 * Constructor
	 * @param params mapa con los parametros
	 * @param beans coleccion con los beans
	 */
	public ReportBase(Map params, Collection beans) {
		this.params = params;
		this.collection = beans;
	}

	/**
	 * @see es.cybera.appskeleton.report.Report#configure(java.util.Map)
	 */
	public void configure(Map params) {
		this.params = params;
	}

	/**
	 * @see es.cybera.appskeleton.report.Report#setBeans(java.util.Collection)
	 */
	public void setBeans(Collection coll) {
		this.collection = coll;
	}

	/**
	 * @see es.cybera.appskeleton.report.Report#getParams()
	 */
	public Map getParams() {
		return this.params;
	}
	
	/**
	 * @see es.cybera.appskeleton.report.Report#getBeans()
	 */
	public Collection getBeans() {
		return this.collection;
	}

	/**
	 * Fichero .jasper
	 * @return nombre
	 */
	protected abstract String getFilename();
	
	/**
	 * @see es.cybera.appskeleton.report.Report#getJasperPrint()
	 */
	public JasperPrint getJasperPrint() {
		JasperPrint res;
		// getClass() is the concrete subclass, so a name without a leading "/" is resolved in that
		// subclass's package.
		InputStream inputStream = getClass().getResourceAsStream(
				this.getFilename());

		// Each bean in the collection becomes one report row, and report fields are read from bean
		// properties.
		JRDataSource dso = new JRBeanCollectionDataSource(this.getBeans());
		// Try-with-resources on the existing variable closes the stream after filling, including
		// when filling fails.
		try (inputStream) {
			res = JasperFillManager.fillReport(inputStream, this.getParams(),
					dso);
		} catch (JRException | IOException ex) {
			// Checked fill and close errors are rethrown unchecked, so the Report interface needs
			// no throws clause.
			throw new RuntimeException(ex);
		}
		return res;
	}
	
}
