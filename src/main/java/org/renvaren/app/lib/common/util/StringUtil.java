package org.renvaren.app.lib.common.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {

	public static boolean isNotEmpty(String value) {
		return (value != null) && (value.length() > 0);
	}

	/**
	 * Returns the text after the last "." of the file name, or "" when there is none.
	 */
	public static String getFileExtension(String path) {
		int dot = path.lastIndexOf('.');
		return (dot > path.lastIndexOf('/'))? path.substring(dot + 1): "";
	}

	public static List<String> split(String value, char separator) {
		List<String> portions = new ArrayList<String>();
		int start = 0;
		int end;
		while ((end = value.indexOf(separator, start)) >= 0) {
			portions.add(value.substring(start, end));
			start = end + 1;
		}
		portions.add(value.substring(start));
		return portions;
	}

	/**
	 * Unicode (NFC) form of the text, so that names written with other
	 * sequences of the same characters compare equal.
	 */
	public static String normalize(String value) {
		return (value == null)? "": Normalizer.normalize(value, Normalizer.Form.NFC);
	}

	/**
	 * The numbers of a text separated by spaces or commas; what is not a number is passed over.
	 */
	public static List<Float> parseFloats(String value) {
		List<Float> values = new ArrayList<Float>();
		if (isNotEmpty(value)) {
			for (String part: value.trim().split("[\\s,]+")) {
				try {
					values.add(Float.parseFloat(part));
				} catch (NumberFormatException e) {
					// not a number
				}
			}
		}
		return values;
	}
}
