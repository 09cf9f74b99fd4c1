/*
 * Exercises a controller that holds an ordered list of player tracks with a current index, an
 * overall state, a volume, a separately attached player, and stop and error bookkeeping. It also
 * covers a single track's speed, position and duration handling. JUnit builds a new test instance
 * for each test method, so each test gets a fresh controller. Every player comes from
 * Robolectric's shadow, which first registers a 4000 ms media entry so that prepare succeeds.
 */
package org.renvaren.app.android.scripture.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlaybackControllerTest extends AppFixture {
    private final PlaybackController controller = new PlaybackController();

    /** Keeps its playback params as Android does (Robolectric's player has none). */
    private static class Player extends MediaPlayer {
        private PlaybackParams params = new PlaybackParams();

        @Override
        public PlaybackParams getPlaybackParams() {
            return params;
        }

        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private static MediaPlayer preparedPlayer() throws Exception {
        // MediaInfo takes the duration in milliseconds and a preparation delay of 0. Each call
        // returns a new player that is already prepared on the same source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("gen1.mp3"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer player = new Player();
        player.setDataSource("gen1.mp3");
        player.prepare();
        return player;
    }

    @Test
    public void tracksPlayFadeAndStop() throws Exception {
        PlayerTrack first = controller.addTrack();
        PlayerTrack second = controller.addTrack();
        // The first track added is current and the second is next. With no player started, the
        // state is OFF.
        assertSame(first, controller.getCurrentTrack());
        assertSame(second, controller.getNextTrack());
        assertEquals(PlaybackState.OFF, controller.getCurrentState());

        MediaPlayer player = preparedPlayer();
        first.setPlayer(player);
        MediaPlayer next = preparedPlayer();
        second.setPlayer(next);
        player.start();
        assertSame(first, controller.findTrackByPlayer(player));
        // The state reads PLAYING as soon as the current track's player starts, before setState
        // records it.
        assertEquals(PlaybackState.PLAYING, controller.getCurrentState());
        controller.setState(PlaybackState.PLAYING);

        MediaPlayer own = preparedPlayer();
        // The attached player is prepared but not started, so it reports PAUSED.
        controller.setMediaPlayer(own);
        assertEquals(PlaybackState.PAUSED, controller.getPlayerState());
        controller.setPlayerVolume(own, 50);
        // A volume of 50 maps to 1 - ln 50 / ln 100, which is 1 - 3.912 / 4.605, or about 0.15.
        // The curve is logarithmic, not a linear 0.5, and a volume of 100 gives the full 1.
        assertEquals(1 - Math.log(50) / Math.log(100), shadowOf(own).getLeftVolume(), 1e-6);
        controller.setPlayerVolume(own, 100);
        assertEquals(1f, shadowOf(own).getLeftVolume(), 1e-6);
        controller.setVolume(1);
        // Starting from a volume of 1, two fades leave the controller's volume at 0 and the
        // attached player silent.
        controller.fadeVolume();
        controller.fadeVolume();
        assertEquals(0, controller.getVolume());
        assertEquals(0f, shadowOf(own).getLeftVolume(), 1e-6);

        // stop releases all three players, the two track players and the attached one, so each
        // reaches END. It also clears the tracks, leaves the controller inactive and sets the
        // state to PAUSED.
        controller.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(own).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next).getState());
        assertFalse(controller.hasTracks());
        assertFalse(controller.isActive());
        assertEquals(PlaybackState.PAUSED, controller.getState());
    }

    @Test
    public void advanceResetAndStopRequest() {
        controller.addTrack();
        // With only one track, advancing moves past the end, so there is no current track.
        controller.advance();
        assertNull(controller.getCurrentTrack());
        controller.requestStop();
        controller.setErrorCount(3);
        assertTrue(controller.isStopRequested());
        // reset brings the index back to 0 and clears the error count that was set to 3 above.
        controller.reset();
        assertEquals(0, controller.getCurrentIndex());
        assertEquals(0, controller.getErrorCount());
        controller.clearStopRequest();
        assertFalse(controller.isStopRequested());
    }

    @Test
    public void speedChangesOnlyWhenPreparedAndDifferent() throws Exception {
        PlayerTrack track = new PlayerTrack();
        // A track with no player cannot change speed.
        assertFalse(track.setPlaybackSpeed(1.5f));
        MediaPlayer player = preparedPlayer();
        shadowOf(player).setCurrentPosition(1500);
        track.setPlayer(player);
        // The player sits at 1500 ms, yet the track reports 0 here.
        assertEquals(0, track.getCurrentPosition());
        track.setPrepared(true);
        // Speed changes only after the track is marked prepared. 1.0 is the player's default and
        // returns false, and repeating 1.5 also returns false, so true means the speed actually
        // changed.
        assertFalse(track.setPlaybackSpeed(1.0f));
        assertTrue(track.setPlaybackSpeed(1.5f));
        assertFalse(track.setPlaybackSpeed(1.5f));
        assertEquals(1.5f, player.getPlaybackParams().getSpeed(), 1e-6);
        // Changing the speed does not start playback.
        assertFalse(player.isPlaying());

        // After loadDuration the track reports the registered 4000 ms and the player's real
        // position of 1500.
        track.loadDuration();
        assertEquals(4000, track.getDuration());
        assertEquals(1500, track.getCurrentPosition());
    }
}
