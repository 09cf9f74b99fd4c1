/*
 * List of settings; findByKey returns the first whose key matches, or null when none does.
 */
package org.renvaren.app.lib.common.model.settings;

import java.util.ArrayList;

public class SettingList extends ArrayList<Setting> {

	public Setting findByKey(String key) {
		for (Setting setting: this) {
			if (setting.getKey().equals(key)) {
				return setting;
			}
		}
		return null;
	}
}
