/*
 * Holds a track's file name, set once at construction.
 */
package org.renvaren.app.lib.common.publication;

public class TrackInfo {
	private String fileName;

	public TrackInfo(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
