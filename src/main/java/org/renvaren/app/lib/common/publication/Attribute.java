/*
 * Holds three strings: name, value and attributeValue. Name and value are fixed at construction;
 * only attributeValue can be changed afterwards.
 */
package org.renvaren.app.lib.common.publication;

public class Attribute {
	private String name;
	private String value;
	private String attributeValue;

	public Attribute(String name, String value, String attributeValue) {
		this.name = name;
		this.value = value;
		this.attributeValue = attributeValue;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String value) {
		attributeValue = value;
	}
}
