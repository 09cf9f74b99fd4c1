/*
 * Declares six named playback states with no fields or behavior.
 */
package org.renvaren.app.android.common.audio;

public enum PlaybackState {
    NONE,
    PREPARED,
    DOWNLOAD_NEEDED,
    FILE_NOT_FOUND,
    IO_ERROR,
    ALREADY_PLAYING
}
