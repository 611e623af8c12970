/*
 * Tests a converter that reads a comma-separated input file and writes it back out with
 * epoch-millisecond timestamps reformatted as date-times. It also checks how the converter behaves
 * when a line has a bad number and when the input file is missing.
 */
package com.tcs.ptcoe.jmeter.report;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaurusOutputConverterTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so tests can reuse
	 * the name out.csv.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void convertsTimeStamps() throws Exception {
		// The default time zone is set for the whole process and never restored. Here it makes the
		// expected wall-clock text independent of the host.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		File in = dir.newFile("kpi.jtl");
		Files.writeString(in.toPath(), "timeStamp,elapsed,label\n1700000000000,12,home\n1700000001000,7,login\n");
		File out = new File(dir.getRoot(), "out.csv");
		TaurusOutputConverter.main(new String[] { in.getPath(), out.getPath() });
		// The two input values differ by 1000 ms, so the outputs differ by one second. The header
		// line passes through unchanged.
		assertEquals(List.of("timeStamp,elapsed,label", "2023/11/14 22:13:20,12,home", "2023/11/14 22:13:21,7,login"),
				Files.readAllLines(out.toPath()));
	}

	@Test
	public void closesInputOnBadLine() throws Exception {
		File in = dir.newFile("bad.jtl");
		Files.writeString(in.toPath(), "timeStamp,elapsed\nbad,1\n1700000000000,2\n");
		File out = new File(dir.getRoot(), "out.csv");
		assertThrows(NumberFormatException.class,
				() -> TaurusOutputConverter.main(new String[] { in.getPath(), out.getPath() }));
		// The valid line after "bad,1" must not be left readable through the converter's static
		// iterator once parsing fails.
		assertFalse(TaurusOutputConverter.lineIterator.hasNext());
	}

	@Test
	public void missingInputFails() {
		File in = new File(dir.getRoot(), "none.jtl");
		Exception e = assertThrows(Exception.class,
				() -> TaurusOutputConverter.main(new String[] { in.getPath(), "out.csv" }));
		// The expected message names only the file, not the full temporary path.
		assertEquals("ERROR: file none.jtl not found", e.getMessage());
	}
}
