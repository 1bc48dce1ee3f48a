/*
 * Tests PlaybackHandler with Robolectric's fake MediaPlayer. A registered one-second file is
 * played, paused, resumed, stopped and played again. songStopped, with its path, must be reported
 * only once playback time has passed. A file set to throw on load must also end with songStopped.
 */
package com.projects.sebastian.Smuuz.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.projects.sebastian.Smuuz.Backend.PlaybackHandler.PlaybackEvent;
import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackHandlerTest {

    @Test
    public void playsPausesStopsAndReportsTheEnd() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        // A few ID3 header bytes make the temp file look like an mp3; the media info gives it 1000
        // ms and no preparation delay.
        Files.write(song.toPath(), new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0 });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlaybackHandler handler = new PlaybackHandler();

        handler.Play(song.getPath());
        handler.Control(PlaybackState.pause);
        handler.Control(PlaybackState.play);
        handler.Control(PlaybackState.stop);
        handler.Control(PlaybackState.play);
        assertNull(handler.lastEvent);

        // Two seconds of looper time pass the 1000 ms length, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PlaybackEvent.songStopped, handler.lastEvent);
        assertEquals(song.getPath(), handler.lastEventPath);
        handler.Control(PlaybackState.play);
    }

    @Test
    public void aMissingFileReleasesTheCallerAndReportsTheStop() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/no/such/file.mp3"), new IOException("missing"));
        PlaybackHandler handler = new PlaybackHandler();
        handler.Play("/no/such/file.mp3");
        // Polls for up to about 2 seconds (100 × 20 ms) for the stop to be reported.
        for (int i = 0; i < 100 && handler.lastEvent == null; i++) Thread.sleep(20);
        assertEquals(PlaybackEvent.songStopped, handler.lastEvent);
    }
}
