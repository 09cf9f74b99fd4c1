/*
 * Update modes with lowercase string values; a Config starts in MANUAL.
 */
package org.renvaren.app.lib.common.publication;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UpdateMode {
	MANUAL("manual"),
	SERVICE("service");
	
	private static final Map<String, UpdateMode> BY_VALUE = new HashMap<String, UpdateMode>();

	static {
		for (UpdateMode mode : EnumSet.allOf(UpdateMode.class)) {
			BY_VALUE.put(mode.getValue(), mode);
	    }
	}

	private String value;

	UpdateMode(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive lookup: "service" gives SERVICE, while "Service", an unknown string or
	 * null gives null.
	 */
	public static UpdateMode fromValue(String value) {
		UpdateMode result = null;
		if (value != null) {
			result = BY_VALUE.get(value);    
		}
		return result;
	}

	public String getValue() {
		return value;
	}
}
