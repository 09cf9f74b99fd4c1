/*
 * Holds publication settings: the source, update mode, per-selector styles, user interface and
 * setting list. Each style maps a selector to a PropertyList that is created on its first write. A
 * new config starts with source "", update mode MANUAL and both URLs null.
 */
package org.renvaren.app.lib.common.publication;

import java.util.HashMap;
import java.util.Map;

import org.renvaren.app.lib.common.model.UserInterface;
import org.renvaren.app.lib.common.model.settings.SettingList;

public class Config {
	private String source;
	private String primaryUrl;
	private String backupUrl;
	private UpdateMode updateMode;
	private Extras extras;
	private Map<String, PropertyList> styles = new HashMap<String, PropertyList>();
	private UserInterface userInterface = new UserInterface();
	private SettingList settings = new SettingList();

	public Config() {
		primaryUrl = null;
		backupUrl = null;
		updateMode = UpdateMode.MANUAL;
		source = "";
		extras = new Extras();
	}

	public void setSource(String value) {
		source = value;
	}
	
	public void setUpdateMode(UpdateMode value) {
		updateMode = value;
	}

	public void setStyleValue(String selector, String property, String value) {
		// The selector's list is created on first use. Calling setStyleValue("body", "color",
		// "red") and then setStyleValue("body", "margin", "0") fills one shared list, and a
		// repeated property is overwritten by setString.
		PropertyList style = styles.get(selector);
		if (style == null) {
			style = new PropertyList();
			styles.put(selector, style);
		}
		style.setString(property, value);
	}

	/**
	 * The value of a property in the style of a selector (e.g. "body.about", "color"), or null.
	 */
	public String getStyleValue(String selector, String property) {
		PropertyList style = styles.get(selector);
		// The contains check is needed because PropertyList.getString returns "" for a missing
		// property; without it, callers could not tell an absent property from an empty one.
		return (style != null && style.contains(property))? style.getString(property): null;
	}

	public UserInterface getUserInterface() {
		return userInterface;
	}

	public SettingList getSettings() {
		return settings;
	}
}
