/*
 * Splits one string into a title and a subtitle.
 */
package org.renvaren.app.lib.common.publication;

import java.util.List;

import org.renvaren.app.lib.common.util.StringUtil;

public class TitlePair {
	private String title;
	private String subtitle;

	public TitlePair(String value) {
		// Splits only when a '|' occurs and is not the first character: "Intro | Part one" gives
		// "Intro" and "Part one". "Intro" or "|Intro" sets both parts to the whole string. A
		// single-portion split leaves subtitle null.
		if (value.contains("|") && !value.startsWith("|")) {
			List<String> portions = StringUtil.split(value,'|');
			title = portions.get(0).trim();
			if (portions.size() > 1) {
				subtitle = portions.get(1).trim();
			}
		} else {
			title = value;
			subtitle = value;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}
}
