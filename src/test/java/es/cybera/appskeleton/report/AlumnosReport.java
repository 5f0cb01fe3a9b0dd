package es.cybera.appskeleton.report;

import es.cybera.appskeleton.beans.Alumno;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Ejemplo de informe: la lista de alumnos (código y nombre) con el título del
 * parámetro TITULO. Su main() lo muestra con Reporter.
 */
public class AlumnosReport extends ReportBase {

	static {
		// Compila el diseño AlumnosReport.jrxml al .jasper que carga ReportBase
		try {
			// Going through toURI and File works only when the design is a file on disk, not
			// inside a jar.
			String jrxml = new File(AlumnosReport.class.getResource("AlumnosReport.jrxml")
					.toURI()).getPath();
			// The .jasper is written beside the .jrxml, under the name getFilename returns.
			JasperCompileManager.compileReportToFile(jrxml, jrxml.replace(".jrxml", ".jasper"));
		} catch (URISyntaxException | JRException e) {
			// If compiling fails the class cannot be used; later uses throw NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	public AlumnosReport(Map params, Collection beans) {
		super(params, beans);
	}

	protected String getFilename() {
		return "AlumnosReport.jasper";
	}

	public static void main(String[] args) {
		Map params = new HashMap();
		params.put("TITULO", "Listado de alumnos");
		List beans = new ArrayList();
		String[] nombres = {"Ana", "Luis", "Eva"};
		for (int i = 0; i < nombres.length; i++) {
			Alumno alumno = new Alumno();
			alumno.setId(i + 1);
			alumno.setNombre(nombres[i]);
			beans.add(alumno);
		}
		Reporter.view(new AlumnosReport(params, beans));
	}
}
