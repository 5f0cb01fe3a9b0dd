/*
 * Checks that filling the sample report puts the title and one row per bean on the first page, and
 * that repeated fills do not leave files open.
 */
package es.cybera.appskeleton.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;

import es.cybera.appskeleton.beans.Alumno;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

/**
 * ReportBase rellena el informe de ejemplo con los beans y los parámetros.
 */
public class AlumnosReportTest {

	@Test
	public void rellenaUnaFilaPorAlumnoYElTitulo() {
		Alumno ana = new Alumno();
		ana.setId(7);
		ana.setNombre("Ana");
		Alumno luis = new Alumno();
		luis.setId(3);
		luis.setNombre("Luis");
		Map params = new HashMap();
		params.put("TITULO", "Alumnos de prueba");
		JasperPrint print = new AlumnosReport(params, Arrays.asList(ana, luis)).getJasperPrint();
		String textos = "";
		// Each element is cast to JRPrintText, so the page must hold only text. The texts join in
		// page order: title, the two column headers, then code and name of each bean in the order
		// given.
		for (JRPrintElement elemento : print.getPages().get(0).getElements()) {
			textos += ((JRPrintText) elemento).getFullText() + "|";
		}
		assertEquals("Alumnos de prueba|Código|Nombre|7|Ana|3|Luis|", textos);
	}

	@Test
	public void cierraElFicheroDelInformeAlRellenarlo() {
		// The cast requires a JVM on Unix that provides this bean.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// One fill runs before counting so that one-time loading is not counted.
		new AlumnosReport(new HashMap(), new ArrayList()).getJasperPrint();
		long abiertos = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			new AlumnosReport(new HashMap(), new ArrayList()).getJasperPrint();
		}
		// Twenty fills adding fewer than 5 descriptors shows that a fill does not keep its file
		// open; one file per fill would add about 20.
		long nuevos = os.getOpenFileDescriptorCount() - abiertos;
		assertTrue("ficheros abiertos de más: " + nuevos, nuevos < 5);
	}
}
