/*
 * User setting with a type, key, title and summary, whose value is always a string; a checkbox
 * stores "true" or "false". A list setting keeps parallel labels and values, and its summary is
 * the label of the chosen value.
 */
package org.renvaren.app.lib.common.model.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A setting the user changes on the settings page: a checkbox, or a list
 * of choices whose label is the summary of the chosen one.
 */
public class Setting extends org.renvaren.app.lib.common.publication.Setting {
	public enum Type {
		CHECKBOX, LIST
	}

	private Type type;
	private String summary;
	private String value = "";
	private List<String> entries = new ArrayList<String>();
	private List<String> entryValues = new ArrayList<String>();

	public Setting(Type type, String key, String title, String summary) {
		this.type = type;
		this.summary = summary;
		setName(key);
		setTitle(title);
	}

	public Type getType() {
		return type;
	}

	public String getKey() {
		return getName();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getBooleanValue() {
		// "true" in any case gives true; any other text, "" included, gives false.
		return Boolean.parseBoolean(value);
	}

	public void setBooleanValue(boolean value) {
		this.value = Boolean.toString(value);
	}

	public void addEntry(String label, String value) {
		entries.add(label);
		entryValues.add(value);
	}

	public List<String> getEntries() {
		return entries;
	}

	public List<String> getEntryValues() {
		return entryValues;
	}

	public String getSummary() {
		// With values ["a", "b"], labels ["A", "B"] and value "b", a list shows "B"; an unknown
		// value or a checkbox shows the fixed summary.
		int index = entryValues.indexOf(value);
		return (type == Type.LIST && index >= 0)? entries.get(index): summary;
	}
}
