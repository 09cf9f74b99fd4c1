/*
 * PageList with an enabled flag, on by default, whose page count covers only pages marked as
 * included.
 */
package org.renvaren.app.lib.common.publication;

import org.renvaren.app.lib.common.pages.Page;
import org.renvaren.app.lib.common.pages.PageList;

public class PageSet extends PageList {
	private boolean enabled;

	public PageSet() {
		enabled = true;
	}
	
	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Counts by scanning the pages. A set of 5 pages with 2 not included reports 3, while size()
	 * still gives 5.
	 */
	@Override
	public int getPageCount() {
		int result = 0;
		
		for (Page page: this) {
			if (page.isIncluded()) {
				result++;
			}
		}
		
		return result;		
	}

}
