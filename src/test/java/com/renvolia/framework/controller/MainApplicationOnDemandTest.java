/*
 * Drives one on-demand item through MainApplication's pause, seek, resume and stop calls after
 * setting the app up as the intro does. idle moves Robolectric's main-looper clock forward, and
 * the shadow MediaPlayer's preparation and playback time follow that clock. The assertions track
 * state, position and duration across those steps, ending with the position kept for the URL after
 * stop.
 */
package com.renvolia.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.StreamingApplication.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import no.cyrolio.knw.BauerIntroActivity;
import no.cyrolio.knw.BauerOnDemandService;
import no.cyrolio.knw.BauerStreamingService;
import no.cyrolio.knw.StartApp;

/**
 * On-demand playback through MainApplication on the app Robolectric creates from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationOnDemandTest {

    /**
     * Used only as the key for the media info registered below and as both URLs of the item.
     */
    private static final String URL = "http://localhost/podcast/episode1.mp3";

    @Test
    public void playsPausesSeeksAndStopsAnItem() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        StartApp.hostServices(app);
        // what the intro and initFramework do before on-demand calls: the services, binding, analytics
        app.setStreamingService(BauerStreamingService.class);
        app.setOnDemandService(BauerOnDemandService.class);
        app.setIntroActivityClass(BauerIntroActivity.class);
        app.init();
        app.analytics = app.getNewAnalytics();
        idle(Duration.ZERO);
        // 60000 ms duration and 100 ms preparation delay, so 200 ms of idling is enough to get
        // past preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 100));

        app.initOnDemand(new OnDemandItem("ep1", "Episode 1", "First", URL, URL));
        app.startOnDemand();
        // Right after startOnDemand the item is still preparing. Only after the 200 ms idle, past
        // the 100 ms delay, does it report PLAYING with the 60000 ms duration.
        assertEquals(PlayerState.BUFFERING, app.getOnDemandState());
        idle(Duration.ofMillis(200));
        assertEquals(PlayerState.PLAYING, app.getOnDemandState());
        assertTrue(app.isOnDemandPlaying());
        assertEquals(60000, app.getOnDemandDuration());

        // Two seconds of play before the pause so the position has moved.
        idle(Duration.ofSeconds(2));
        app.pauseResumeOnDemand();
        assertEquals(PlayerState.PAUSED, app.getOnDemandState());
        assertTrue(app.isOnDemandPaused());
        assertFalse(app.isOnDemandPlaying());

        // The seek is made while paused. The zero-length idle runs the posted work so the position
        // reads exactly 30000.
        app.seekOnDemand(30000);
        idle(Duration.ZERO);
        assertEquals(30000, app.getOnDemandPosition());
        app.pauseResumeOnDemand();
        assertEquals(PlayerState.PLAYING, app.getOnDemandState());
        // A second after resuming, the position must have moved past 30000, so pauseResumeOnDemand
        // really restarted playback.
        idle(Duration.ofSeconds(1));
        assertTrue(app.getOnDemandPosition() > 30000);

        app.stopOnDemand();
        assertEquals(PlayerState.STOPPED, app.getOnDemandState());
        assertFalse(app.isOnDemandPlaying());
        // After stop, the info stored under the URL still holds the position past 30000, so
        // progress is kept when the item stops.
        assertTrue(app.getOnDemandInfo(URL).position > 30000);
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
