/*
 * Serializable store of named string and integer attributes, extended by the node classes. The put
 * methods replace any earlier value for a key and return this for chaining. The getters return
 * read-only views that still reflect later puts.
 */
package org.renvaren.app.lib.common.nodes;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AttributeHolder implements Serializable {
	private HashMap<String, String> strings = new HashMap<String, String>();
	private HashMap<String, Integer> ints = new HashMap<String, Integer>();

	public Map<String, String> getStrings() {
		return Collections.unmodifiableMap(strings);
	}

	public AttributeHolder putInt(String key, int value) {
		ints.put(key, new Integer(value));
		return this;
	}

	public AttributeHolder putString(String key, String value) {
		strings.put(key, value);
		return this;
	}

	public Map<String, Integer> getInts() {
		return Collections.unmodifiableMap(ints);
	}
}
