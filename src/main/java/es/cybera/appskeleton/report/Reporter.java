package es.cybera.appskeleton.report;

import net.sf.jasperreports.view.JasperViewer;

/**
 * Ver informes
 */
public class Reporter {

	/**
	 * Muestra el informe
	 * @param report informe
	 */
	public static void view(Report report) {
		// false means closing the viewer window does not exit the JVM.
		JasperViewer.viewReport(report.getJasperPrint(), false);
	}
}
