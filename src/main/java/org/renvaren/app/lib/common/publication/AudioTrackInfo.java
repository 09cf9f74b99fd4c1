/*
 * Track info that adds a folder name to the file name, both set at construction.
 */
package org.renvaren.app.lib.common.publication;

public class AudioTrackInfo extends TrackInfo {
	private String folderName;

	public AudioTrackInfo(String fileName, String folderName) {
		super(fileName);
		this.folderName = folderName;
	}

	public String getFolderName() {
		return folderName;
	}
}
