package org.renvaren.app.lib.scripture.model;

import org.renvaren.app.lib.common.publication.AudioTrackInfo;
import org.renvaren.app.lib.common.publication.TrackInfo;

/**
 * An audio recording whose tracks stand in one folder.
 */
public class AudioSource {
	private String folderName;

	public AudioSource(String folderName) {
		this.folderName = folderName;
	}

	public AudioTrackInfo getTrackInfo(TrackInfo audio) {
		return new AudioTrackInfo(audio.getFileName(), folderName);
	}
}
