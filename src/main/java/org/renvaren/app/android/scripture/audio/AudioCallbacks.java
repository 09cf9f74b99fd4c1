/*
 * Listener contract through which audio code reports reference changes, playback start, stop and
 * pause, audio path changes and settings-menu requests.
 */
package org.renvaren.app.android.scripture.audio;

import android.view.View;

import org.renvaren.app.lib.scripture.model.Reference;

public interface AudioCallbacks
{
	void onReferenceChanged(Reference reference);
	void onPlaybackStarted();
	void onPlaybackStopped();
	void onPlaybackPaused();
	void onAudioPathChanged(String path);
	void onShowAudioSettingsMenu(View anchor);
}
