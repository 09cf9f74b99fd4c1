/*
 * Named, ordered list of Position items. findItem applies StringUtil.normalize to both names,
 * compares them ignoring case, and returns the first match or null.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;

import org.renvaren.app.lib.common.util.StringUtil;

public class Section extends ArrayList<Position> {
	private String name;

	public Section(String value) {
		name = value;
	}

	public String getName() {
		return name;
	}

	public boolean hasItem(String name) {
		return (findItem(name) != null);
	}

	/**
	 * Appends an unnamed Position at 0,0 and returns it for the caller to fill.
	 */
	public Position addItem() {
		Position position = new Position();
		add(position);
		return position;
	}
	
	public Position findItem(String name) {
		Position result = null;
		String targetName = StringUtil.normalize(name);
		for (Position item: this) {
			if (StringUtil.normalize(item.getName()).equalsIgnoreCase(targetName)) {
				result = item;
				break;
			}
		}
		return result;
	}
}
