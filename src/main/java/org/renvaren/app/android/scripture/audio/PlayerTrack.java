/*
 * Wraps one MediaPlayer with the track's metadata and flags: prepared state, looping, selection, a
 * stored position, a cached duration and the last applied playback speed. Duration and live
 * position are read from the player only once it is marked prepared. Player exceptions are logged,
 * not thrown.
 */
package org.renvaren.app.android.scripture.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Locale;

import org.renvaren.app.lib.common.publication.TrackInfo;

public class PlayerTrack
{
	private MediaPlayer player;
	private int duration = 0;
	private int position = 0;
	private boolean prepared = false;
	private boolean looping = false;
	private boolean selected = false;
	/**
	 * Last speed applied to the player, which setPrepared resets to 1.0.
	 */
	private float speed = 1.0f;
	private TrackInfo trackInfo;

	public MediaPlayer getPlayer()
	{
		return player;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setPlayer(MediaPlayer player)
	{
		this.player = player;
	}

	public void setTrackInfo(TrackInfo trackInfo)
	{
		this.trackInfo = trackInfo;
	}

	public void setLooping(boolean isLooping)
	{
		looping = isLooping;
	}

	/**
	 * Returns true if the requested speed is now in effect. On Android M and later this needs a
	 * prepared player and a speed that differs from the stored one, or else it returns false.
	 * Older versions can only run at 1.0, so any other value returns false.
	 */
	public boolean setPlaybackSpeed(float aSpeed)
	{
		if (PlaybackController.supportsPlaybackSpeed())
		{
			if (!hasPlayer() || !isPrepared())
			{
				return false;
			}

			MediaPlayer player = getPlayer();

			if (Float.compare(aSpeed, speed) == 0)
			{
				return false;
			}

			boolean wasPlaying;
			// Locale.UK fixes the decimal point in the log text, so 1.5 is logged as "1.5".
			String speedAsString = String.format(Locale.UK, "%.1f", aSpeed);

			try
			{
				wasPlaying = player.isPlaying();
				player.setPlaybackParams(player.getPlaybackParams().setSpeed(aSpeed));
				speed = aSpeed;
				Log.i("Audio", "Changing the audio player speed to " + speedAsString);

				if (!wasPlaying)
				{
					// setPlaybackParams starts playback, so pause again if the player was not playing.
					player.pause();
				}
			}
			catch (IllegalStateException e)
			{
				Log.e("Audio", "Unable to change the audio player speed to " + speedAsString);
				return false;
			}
		}
		else
		{
			if (Float.compare(aSpeed, 1.0f) != 0)
			{
				return false;
			}
		}

		return true;
	}

	public void setPrepared(boolean aPrepared)
	{
		prepared = aPrepared;
		// Resetting the speed means a later setPlaybackSpeed call compares against 1.0 for the
		// newly prepared player.
		speed = 1.0f;
	}

	public boolean hasPlayer()
	{
		return player != null;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setSelected(boolean aSelected)
	{
		selected = aSelected;
	}

	public void loadDuration()
	{
		if (isPrepared())
		{
			try
			{
				// On failure the duration cached earlier is kept.
				duration = player.getDuration();
			}
			catch (IllegalStateException e)
			{
				Log.e("Audio", "Unable to get duration of player");
			}
		}
	}

	public int getPosition()
	{
		return position;
	}

	public TrackInfo getTrackInfo()
	{
		return trackInfo;
	}

	public boolean hasTrackInfo()
	{
		return trackInfo != null;
	}

	public boolean isLooping()
	{
		return looping;
	}

	/**
	 * Asks the live player, unlike getPosition, which returns the stored value. An unprepared or
	 * failing player gives 0.
	 */
	public int getCurrentPosition()
	{
		int position;

		if (isPrepared())
		{
			try
			{
				position = player.getCurrentPosition();
			}
			catch (IllegalStateException e)
			{
				position = 0;
				Log.e("Audio", "Unable to get current position of player");
			}
		}
		else
		{
			position = 0;
		}

		return position;
	}

	public boolean isPrepared()
	{
		return prepared;
	}

	public boolean isSelected()
	{
		return selected;
	}
}
