/*
 * List of pages; getPageCount is its size.
 */
package org.renvaren.app.lib.common.pages;

import java.util.ArrayList;

public class PageList extends ArrayList<Page> {

	public int getPageCount() {
		return size();
	}
}
