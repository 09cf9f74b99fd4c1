/*
 * Ordered list of Attribute entries, each keyed by a name plus an optional value and holding an
 * attribute value.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;

public class Attributes extends ArrayList<Attribute> {
	public Attributes() {
	}

	public Attribute findByName(String name) {
		return find(name, null);
	}

	public Attribute find(String name, String value) {
		Attribute resultAttribute = null;
		for (Attribute attribute: this) {
			// name must be non-null once the list has entries. A null value matches only entries
			// whose value is null, and a non-null value matches only an equal one, so find("lang",
			// null) skips an entry ("lang", "en"). The first match in list order wins.
			if (name.equals(attribute.getName())) {
				if ((value == null) && (attribute.getValue() == null)) {
					resultAttribute = attribute;
					break;
				} else if ((value != null) && (attribute.getValue() != null)) {
					if (value.equals(attribute.getValue())) {
						resultAttribute = attribute;
						break;
					}
				}
			}
		}
		return resultAttribute;
	}

	/**
	 * Updates the first entry matching both name and value, otherwise appends one, so repeated set
	 * calls with the same pair keep a single entry.
	 */
	public void set(String name, String value, String attributeValue) {
		Attribute attribute = find(name, value);
		if (attribute == null) {
			add(new Attribute(name, value, attributeValue));
		} else {
			attribute.setAttributeValue(attributeValue);
		}
	}

	/**
	 * Looks only at entries whose value is null, because findByName searches with a null value.
	 * Returns null when there is none.
	 */
	public String getValue(String name) {
		String result = null;
		Attribute attribute = findByName(name);
		if (attribute != null) {
			result = attribute.getAttributeValue();
		}
		return result;
	}
}
