/*
 * Holds the playback state that the audio code shares: an ordered list of PlayerTrack objects with
 * a current index, a separate standalone MediaPlayer, a volume that starts at 100, a stored
 * PlaybackState, a pending index, an error count and a stop-request flag. Most methods are plain
 * accessors. The logic lies in finding the current track, deriving a live state from a player, and
 * releasing players. getCurrentState reports on the current track's player, getPlayerState reports
 * on the standalone player, and stop releases both.
 */
package org.renvaren.app.android.scripture.audio;

import android.media.MediaPlayer;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PlaybackController
{
	private boolean stopRequested = false;
	private int currentIndex = 0;
	private MediaPlayer mediaPlayer = null;
	private int volume = 100;
	/**
	 * Stored state set by callers, kept apart from the live states computed by getCurrentState and
	 * getPlayerState.
	 */
	private PlaybackState state = PlaybackState.PAUSED;
	private int pendingIndex = 0;
	private int errorCount = 0;

	private List<PlayerTrack> tracks = new ArrayList<PlayerTrack>();

	public static boolean supportsPlaybackSpeed()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	private boolean hasMediaPlayer()
	{
		return (mediaPlayer != null);
	}

	/**
	 * MediaPlayer.isPlaying throws IllegalStateException in states such as after release, and that
	 * case is reported as not playing.
	 */
	public static boolean isPlaying(MediaPlayer player)
	{
		boolean result;

		try
		{
			result = (player != null) && player.isPlaying();
		}
		catch (IllegalStateException e)
		{
			result = false;
		}

		return result;
	}

	public List<PlayerTrack> getTracks()
	{
		return tracks;
	}

	/**
	 * Returns null when there are no tracks or when the index is at or past the end of the list.
	 */
	public PlayerTrack getTrack(int currentIndex)
	{
		PlayerTrack currentTrack;

		if (hasTracks() && currentIndex < tracks.size())
		{
			currentTrack = tracks.get(currentIndex);
		}
		else
		{
			currentTrack = null;
		}

		return currentTrack;
	}

	public PlayerTrack findTrackByPlayer(MediaPlayer curPlayer)
	{
		PlayerTrack currentTrack = null;

		for (PlayerTrack track : tracks)
		{
			MediaPlayer player = track.getPlayer();

			if (player == curPlayer)
			{
				currentTrack =  track;
				break;
			}
		}

		return currentTrack;
	}

	/**
	 * Set the volume based on a logarithmic scale.
	 */
	public void setPlayerVolume(MediaPlayer mediaPlayer, int volume)
	{
		if (mediaPlayer != null)
		{
			// Maps the volume onto a logarithmic gain: the volume is clamped to 0..99, then gain =
			// 1 - log(100 - v)/log(100). Worked values: 0 gives 0.0, 50 gives about 0.15, 90 gives
			// 0.5, and 99 or more gives 1.0.
			double log1 = Math.log(100 - Math.max(0, Math.min(volume, 99))) / Math.log(100);
			float volumeResult = (float)(1.0 - log1);

			try
			{
				mediaPlayer.setVolume(volumeResult, volumeResult);
			}
			catch (IllegalStateException e)
			{

			}
		}
	}

	public void setState(PlaybackState aState)
	{
		state = aState;
	}

	public void reset()
	{
		tracks.clear();
		currentIndex = 0;
		errorCount = 0;
		pendingIndex = 0;
	}

	public void setPendingIndex(int pendingIndex)
	{
		this.pendingIndex = pendingIndex;
	}

	public void setMediaPlayer(MediaPlayer aMediaPlayer)
	{
		mediaPlayer = aMediaPlayer;
	}

	public int getCurrentIndex()
	{
		return currentIndex;
	}

	public void setVolume(int aVolume)
	{
		volume = aVolume;
	}

	public void advance()
	{
		currentIndex++;
	}

	public void setErrorCount(int aCount)
	{
		errorCount = aCount;
	}

	public PlayerTrack getCurrentTrack()
	{
		return getTrack(currentIndex);
	}

	public boolean hasCurrentTrack()
	{
		return (getCurrentTrack() != null);
	}

	public PlayerTrack getNextTrack()
	{
		return getTrack(currentIndex + 1);
	}

	public PlayerTrack addTrack()
	{
		// Adding to an empty list resets the pending index to the first slot.
		if (!hasTracks())
		{
			setPendingIndex(0);
		}

		PlayerTrack track = new PlayerTrack();

		tracks.add(track);

		return track;
	}

	public boolean hasTracks()
	{
		return !(tracks == null || tracks.isEmpty());
	}

	public MediaPlayer getCurrentPlayer()
	{
		PlayerTrack currentTrack = getCurrentTrack();
		MediaPlayer player;

		if (currentTrack != null)
		{
			player = currentTrack.getPlayer();
		}
		else
		{
			player = null;
		}

		return player;
	}

	public PlaybackState getCurrentState()
	{
		PlaybackState state = PlaybackState.OFF;
		MediaPlayer player = getCurrentPlayer();

		if (player != null)
		{
			if (isPlaying(player))
			{
				state = PlaybackState.PLAYING;
			}
			else
			{
				state = PlaybackState.PAUSED;
			}
		}

		return state;
	}

	public boolean hasPlayer()
	{
		boolean hasPlayer = false;
		MediaPlayer mediaPlayer = getCurrentPlayer();

		if (mediaPlayer != null)
		{
			hasPlayer = true;
		}

		return hasPlayer;
	}

	public void releasePlayer()
	{
		MediaPlayer player = getCurrentPlayer();

		// Nothing is released unless the current track has a player.
		if (player != null)
		{
			if (isPlaying(player))
			{
				player.setOnCompletionListener(null);
				player.stop();
			}

			// The player of every track is released, not just the current one, and the list is
			// emptied, so hasTracks returns false afterwards.
			for (PlayerTrack track : getTracks())
			{
				if (track.hasPlayer())
				{
					track.getPlayer().release();
				}
			}
			getTracks().clear();
		}
	}

	public void stop()
	{
		releasePlayer();
		releaseMediaPlayer();

		// Only PLAYING becomes PAUSED, and OFF, PAUSED and NO_AUDIO stay as they were.
		if (state == PlaybackState.PLAYING)
		{
			state = PlaybackState.PAUSED;
		}
	}

	public MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}

	public PlaybackState getPlayerState()
	{
		PlaybackState state = PlaybackState.OFF;

		if (mediaPlayer != null)
		{
			if (isPlaying(mediaPlayer))
			{
				state = PlaybackState.PLAYING;
			}
			else
			{
				state = PlaybackState.PAUSED;
			}
		}

		return state;
	}

	public boolean isActive()
	{
		// True if either the current track's player or the standalone player exists.
		return hasPlayer() || hasMediaPlayer();
	}

	public void releaseMediaPlayer()
	{
		if (hasMediaPlayer())
		{
			if (getPlayerState() == PlaybackState.PLAYING)
			{
				mediaPlayer.setOnCompletionListener(null);
				mediaPlayer.stop();
			}

			mediaPlayer.release();
			setMediaPlayer(null);
		}
	}

	public boolean isStopRequested()
	{
		return stopRequested;
	}

	public void requestStop()
	{
		stopRequested = true;
	}

	public void clearStopRequest()
	{
		stopRequested = false;
	}

	public int getPendingIndex()
	{
		return pendingIndex;
	}

	public int getVolume()
	{
		return volume;
	}

	public void fadeVolume()
	{
		// Lowers the stored volume by one step per call, down to 0, and applies it only to the
		// standalone player, so going from 100 to silence takes 100 calls.
		if (this.volume > 0)
		{
			this.volume--;
			setPlayerVolume(getMediaPlayer(), this.volume);
		}
	}

	public PlaybackState getState()
	{
		return state;
	}

	public int getErrorCount()
	{
		return errorCount;
	}
}
