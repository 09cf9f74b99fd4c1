/*
 * Holder for one PropertyList that is created empty in the constructor; every getProperties call
 * returns that same object.
 */
package org.renvaren.app.lib.common.publication;

public class Properties {
	private PropertyList properties;

	public Properties() {
		properties = new PropertyList();
	}

	public PropertyList getProperties() {
		return properties;
	}
}
