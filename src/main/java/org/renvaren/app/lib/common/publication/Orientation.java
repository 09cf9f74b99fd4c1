/*
 * Page orientations with lowercase string values. A map filled once when the enum initialises
 * turns a string back into its constant.
 */
package org.renvaren.app.lib.common.publication;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Orientation {
	PORTRAIT("portrait"), LANDSCAPE("landscape");

	private String value;

	private static final Map<String, Orientation> BY_VALUE = new HashMap<String, Orientation>();

	static {
		for (Orientation orientation : EnumSet.allOf(Orientation.class)) {
			BY_VALUE.put(orientation.getValue(), orientation);
	    }
	}

	
	Orientation(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive lookup: "portrait" gives PORTRAIT, while "Portrait", an unknown string
	 * or null gives null.
	 */
	public static Orientation fromValue(String value) {
		Orientation result = null;
		if (value != null) {
			result = BY_VALUE.get(value);    
		}
		return result;
	}
	
	public String getValue() {
		return value;
	}
}
