/*
 * Page transition styles, each carrying the string that getValue returns; a static map indexes the
 * constants by that string.
 */
package org.renvaren.app.lib.common.publication;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Transition {
	SLIDE ("slide"),
	DEPTH ("depth"),
	FLOW ("flow"),
	SLIDE_OVER ("slide-over"),
	ZOOM ("zoom"),
	FADE ("fade");
	
	private static final Map<String, Transition> BY_VALUE = new HashMap<String, Transition>();

	static {
		// Enum constants are built before this static block runs, so getValue already returns each
		// constant's string here.
		for (Transition transition : EnumSet.allOf(Transition.class)) {
			BY_VALUE.put(transition.getValue(), transition);
	    }
	}

	private String value;

	Transition(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
