/*
 * Ordered list of TitlePair items. addItem parses the string, appends the pair and returns it.
 * getItems returns the live list itself.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;
import java.util.List;

public class Group {
	private List<TitlePair> items;

	public Group() {
		items = new ArrayList<TitlePair>();
	}
	
	public List<TitlePair> getItems() {
		return items;
	}

	public TitlePair addItem(String value) {
		TitlePair result = new TitlePair(value);
		getItems().add(result);
		return result;
	}
}
