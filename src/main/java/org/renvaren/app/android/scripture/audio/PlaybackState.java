/*
 * Playback states, where OFF is reported when no player exists.
 */
package org.renvaren.app.android.scripture.audio;

public enum PlaybackState
{
	OFF,
	PLAYING,
	PAUSED,
	NO_AUDIO
}
