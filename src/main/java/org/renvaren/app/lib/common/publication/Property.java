/*
 * Named property whose value is a string, with boolean, int and float views that read and write
 * that same string.
 */
package org.renvaren.app.lib.common.publication;

public class Property {
	private String name;
	private String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getBooleanValue() {
		return Boolean.parseBoolean(value);
	}

	public void setBooleanValue(boolean value) {
		this.value = Boolean.toString(value);
	}

	public int getIntValue() {
		try {
			// Whitespace is trimmed first: " 42 " gives 42, while "4.5" or "abc" gives 0.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setIntValue(int value) {
		this.value = Integer.toString(value);
	}

	public float getFloatValue() {
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setFloatValue(float value) {
		// String.valueOf writes 1f as "1.0".
		this.value = String.valueOf(value);
	}
}
