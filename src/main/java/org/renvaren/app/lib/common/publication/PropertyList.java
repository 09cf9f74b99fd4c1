/*
 * Ordered list of named Property values with typed getters and setters. A name-to-Property index
 * speeds up lookups, with a scan of the list as fallback. Each setter updates an existing property
 * in place or else appends a new one, so a name set only through these methods appears once.
 * Getters fall back to false, 0, 0.0 or "" for a missing name.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PropertyList extends ArrayList<Property> {
	/**
	 * Only addProperty fills the index. Entries added through ArrayList methods such as add are
	 * found only by the slower scan in findByName.
	 */
	private Map<String, Property> index;

	public PropertyList() {
		createIndex();
	}

	private void createIndex() {
		index = new HashMap<String, Property>();
	}

	/**
	 * Checks the index first, then returns the first property with that name in list order. The
	 * scan calls equals on name, so name must be non-null whenever the scan runs over a non-empty
	 * list.
	 */
	public Property findByName(String name) {
		Property result = index.get(name);
		if (result == null) {
			for (Property property: this) {
				if (name.equals(property.getName())) {
					result = property;
					break;
				}
			}
		}
		return result;
	}

	public Property addProperty(String name, String value) {
		Property result = new Property(name, value);
		add(result);
		index.put(name, result);
		return result;
	}

	/**
	 * A new property stores its value as text: setFloat("size", 1.5f) stores "1.5", setInt("n", 3)
	 * stores "3", and setBoolean stores "true" or "false".
	 */
	public void setFloat(String name, float value) {
		Property existingProperty = findByName(name);
		if (existingProperty != null) {
			existingProperty.setFloatValue(value);
		} else {
			addProperty(name, String.valueOf(value));
		}
	}

	public void setInt(String name, int value) {
		Property existingProperty = findByName(name);
		if (existingProperty != null) {
			existingProperty.setIntValue(value);
		} else {
			addProperty(name, Integer.toString(value));
		}
	}

	public void setBoolean(String name, boolean value) {
		Property existingProperty = findByName(name);
		if (existingProperty != null) {
			existingProperty.setBooleanValue(value);
		} else {
			addProperty(name, (value)? "true": "false");
		}
	}

	/**
	 * Unlike the other setters, this one returns the property, whether it is new or existing.
	 */
	public Property setString(String name, String value) {
		Property existingProperty = findByName(name);
		if (existingProperty == null) {
			return addProperty(name, value);
		} else {
			existingProperty.setValue(value);
		}
		return existingProperty;
	}

	public boolean contains(String name) {
		return (findByName(name) != null);
	}

	public void put(String name, String value) {
		setString(name, value);
	}

	public boolean getBoolean(String name) {
		Property property = findByName(name);
		return (property != null)? property.getBooleanValue(): false;
	}

	public int getInt(String name) {
		Property property = findByName(name);
		return (property != null)? property.getIntValue(): 0;
	}

	public boolean isTrue(String name) {
		return getBoolean(name);
	}

	/**
	 * Order does not matter. The sizes must be equal, and each property here needs one in the
	 * other list with the same name and an equal, non-null value: [a=1, b=2] equals [b=2, a=1] but
	 * not [a=1, b=3].
	 */
	public boolean equals(Object other) {
		boolean isEqual = false;
		if (other instanceof PropertyList) {
			PropertyList otherList = (PropertyList)other;
			isEqual = (otherList.size() == size()); 
			if (isEqual) {
				for (Property property: this) {
					Property otherProperty = otherList.findByName(property.getName()); 
					if (otherProperty == null || !property.getValue().equals(otherProperty.getValue())) {
						isEqual = false;
					}
				}
			}
		}
		
		return isEqual;
	}

	/**
	 * Returns "" for a missing name, so contains is the only way to tell a missing property from
	 * an empty value.
	 */
	public String getString(String name) {
		Property property = findByName(name);
		return (property != null)? property.getValue(): ""; 
	}

	public float getFloat(String name) {
		Property property = findByName(name);
		return (property != null)? property.getFloatValue(): 0;
	}
}
