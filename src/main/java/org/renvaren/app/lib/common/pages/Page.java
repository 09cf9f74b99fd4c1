/*
 * Page with an included flag, true until setIncluded changes it.
 */
package org.renvaren.app.lib.common.pages;

public class Page {
	private boolean included = true;

	public boolean isIncluded() {
		return included;
	}

	public void setIncluded(boolean value) {
		included = value;
	}
}
