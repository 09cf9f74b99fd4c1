/*
 * Holds no state; its constructor does nothing.
 */
package org.renvaren.app.lib.common.publication;

public class Extras {
	public Extras() {
	}
}
