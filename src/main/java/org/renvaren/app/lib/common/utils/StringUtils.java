package org.renvaren.app.lib.common.utils;

import org.renvaren.app.lib.common.util.StringUtil;

public class StringUtils extends StringUtil {

	/**
	 * The link as the page wrote it: a link resolved against a file base
	 * loses everything up to its last "/".
	 */
	public static String normalizeLink(String link) {
		return link.startsWith("file:")? link.substring(link.lastIndexOf('/') + 1): link;
	}

	public static int parseInt(CharSequence value) {
		try {
			return Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getFilename(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static boolean isNotBlank(String value) {
		return (value != null) && (value.trim().length() > 0);
	}
}
