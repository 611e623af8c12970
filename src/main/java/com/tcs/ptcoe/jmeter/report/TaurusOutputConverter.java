package com.tcs.ptcoe.jmeter.report;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

public class TaurusOutputConverter {

	static LineIterator lineIterator;
	static Date date;
	static final String newLine = System.getProperty("line.separator");

	//Execute with two input arguments - source csv file and output csv file
	public static void main(String[] args) throws Exception {

		File inputFile = new File(args[0]);
		File outputFile = new File(args[1]);

		if (!inputFile.exists()) {
			throw new Exception("ERROR: file " + inputFile.getName() + " not found");
		} else {
			if (!outputFile.exists()) {
				outputFile.createNewFile();
			}

			lineIterator = FileUtils.lineIterator(inputFile, "UTF-8");
			// Lines are appended, so earlier output file content is kept.
			try {
				while (lineIterator.hasNext()) {
					/*Converting timeStamp value to yyyy/MM/dd HH:mm:ss format and join back & write to the file*/
					FileUtils.write(outputFile, convertTime(lineIterator.nextLine())+"\n", "UTF-8", true);
				}
			} finally {
				lineIterator.close();
			}

		}
	}

	/*Method to convert timeStamp  value to yyyy/MM/dd HH:mm:ss format and join back*/
	private static String convertTime(String fileLine) {
		String[] values = fileLine.split(",");
		// Only a first field exactly "timeStamp" counts as the header and stays unchanged; any
		// other non-numeric first field, including an empty line, throws.
		if (!values[0].matches("timeStamp")) {
			long timestamp = Long.parseLong(values[0]);
			date = new Date(timestamp);
			// Epoch milliseconds are formatted in the JVM default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			values[0] = sdf.format(date);
		}
		// Arrays.toString gives "[a, b]"; trimming brackets and ", " restores "a,b". Trailing
		// empty fields are dropped by split.
		fileLine = Arrays.toString(values);
		fileLine = fileLine.substring(1, fileLine.length()-1).replaceAll(", ", ",");
		return fileLine;
	}

}
