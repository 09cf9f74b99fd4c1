/*
 * Property list with an enabled flag, true until setEnabled changes it.
 */
package org.renvaren.app.lib.common.publication;

public class Settings extends PropertyList {
	private boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}
}
