package org.renvaren.app.lib.scripture.model;

/**
 * A version of the text, known by several codes (e.g. its language, its abbreviation, its audio id).
 */
public class Version {
	private String[] codes;

	public Version(String... codes) {
		this.codes = codes;
	}

	public String getCode(int index) {
		return codes[index];
	}
}
