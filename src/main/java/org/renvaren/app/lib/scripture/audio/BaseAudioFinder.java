package org.renvaren.app.lib.scripture.audio;

import org.renvaren.app.lib.common.publication.AudioTrackInfo;
import org.renvaren.app.lib.common.publication.Settings;
import org.renvaren.app.lib.scripture.model.AudioSource;
import org.renvaren.app.lib.scripture.model.Reference;

/**
 * Finds the audio files of an audio source; the platform's subclass knows where to look
 * (its folders are the platform's own).
 */
public abstract class BaseAudioFinder {
	private Settings settings = new Settings();

	public BaseAudioFinder(AudioSource audioSource, Object folders) {
	}

	public Settings getSettings() {
		return settings;
	}

	public abstract String getAudioFilePath(String fileName);

	public abstract String findAudioFile(Reference reference, AudioTrackInfo audioTrackInfo, String audioFileName);
}
