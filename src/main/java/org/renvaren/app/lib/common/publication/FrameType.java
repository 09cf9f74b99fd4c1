/*
 * Frame kinds, each with a lowercase string from getValue. A Frame starts as NONE and switches to
 * CUSTOM once a rectangle is set.
 */
package org.renvaren.app.lib.common.publication;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum FrameType {
	NONE ("none"), CUSTOM ("custom");

	private String value;

	private static final Map<String, FrameType> BY_VALUE = new HashMap<String, FrameType>();

 
	static {
		for (FrameType type : EnumSet.allOf(FrameType.class)) {
			BY_VALUE.put(type.getValue(), type);
	    }
	}

	
	FrameType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
