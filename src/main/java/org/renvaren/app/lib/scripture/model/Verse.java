/*
 * Wraps a verse's audio file name in a TrackInfo built once at construction.
 */
package org.renvaren.app.lib.scripture.model;

import org.renvaren.app.lib.common.publication.TrackInfo;

public class Verse {
	private TrackInfo audio;

	public Verse(String audioFileName) {
		audio = new TrackInfo(audioFileName);
	}

	public TrackInfo getAudio() {
		return audio;
	}
}
