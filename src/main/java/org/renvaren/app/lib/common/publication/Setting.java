/*
 * Named setting with a title and an enabled flag. The name is never null, since null becomes "",
 * and a new setting starts enabled with a null title.
 */
package org.renvaren.app.lib.common.publication;

public class Setting {
	private String name = "";
	private String title;
	private boolean enabled;

	public Setting() {
		setEnabled(true);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = (value == null)? "": value;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
