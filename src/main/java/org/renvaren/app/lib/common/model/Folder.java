/*
 * Holds one folder path, set once at construction.
 */
package org.renvaren.app.lib.common.model;

public class Folder {
	private String path;

	public Folder(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
