/*
 * Plays a station's stream end to end through MainApplication, once for each audio library. A
 * MockWebServer serves a one-entry .pls playlist and answers every other path with silent MP3
 * bytes. The test sets the app up the way the intro does, then calls initStream and
 * startStreaming. It polls the app's monitor until PLAYING is seen and checks which binder class
 * is in use and that the analytics start time is set. stopStreaming must then leave the player
 * STOPPED and clear that start time.
 */
package com.renvolia.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvolia.framework.model.Station;
import com.renvolia.framework.player.AudioLibrary;
import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.framework.player.StreamingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import no.cyrolio.knw.BauerOnDemandService;
import no.cyrolio.knw.BauerStreamingService;
import no.cyrolio.knw.StartApp;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A station's stream plays through the bound streaming service from initStream and
 * startStreaming, and stops with stopStreaming, with either audio library.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRadioTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The audio library is a static setting on StreamingService. Resetting it to NATIVE keeps
        // an EXO run from leaking into later tests.
        StreamingService.setAudioLibrary(AudioLibrary.NATIVE);
        server.shutdown();
    }

    @Test
    public void playsAndStopsWithMediaPlayer() throws Exception {
        playAndStop(AudioLibrary.NATIVE);
    }

    @Test
    public void playsAndStopsWithExoPlayer() throws Exception {
        playAndStop(AudioLibrary.EXO);
    }

    private void playAndStop(AudioLibrary library) throws Exception {
        // Built before the dispatcher because the playlist body embeds this URL.
        final String stream = server.url("/stream.mp3").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The playlist points at the stream URL. Every other path, the stream included,
                // gets the silent MP3 bytes as audio/mpeg.
                if (request.getPath().equals("/live.pls")) {
                    return new MockResponse().setBody("[playlist]\nFile1=" + stream + "\nNumberOfEntries=1\n");
                }
                return new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(new Buffer().write(silentMp3()));
            }
        });
        // Gives the native player's shadow a 600000 ms duration and a 100 ms preparation delay for
        // the stream URL, so the MediaPlayer path can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 100));
        // Set before init so the binder created for this run matches the library; the class-name
        // assert below depends on it.
        StreamingService.setAudioLibrary(library);

        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        StartApp.hostServices(app);
        // what the intro and initFramework set before a station can play
        app.setStreamingService(BauerStreamingService.class);
        app.setOnDemandService(BauerOnDemandService.class);
        app.init();
        app.analytics = app.getNewAnalytics();
        app.analytics.setStandardEvents(true);
        // Runs work posted to the main looper during init before the monitor is observed and the
        // station is started.
        shadowOf(Looper.getMainLooper()).idle();

        final List<Object> observed = new ArrayList<Object>();
        // Records every state the monitor reports; the lambda receives the monitor and the new
        // state.
        app.monitor.addObserver((monitor, state) -> observed.add(state));

        app.initStream(new Station("knw", "KNW", "Live", null, server.url("/live.pls").toString(), null, null), true, false);
        app.startStreaming();
        // Polls for up to 20 s. Each round moves the main looper's clock forward 100 ms, which
        // lets the shadow player's preparation delay pass. The real 10 ms sleep gives network
        // threads time to fetch the playlist.
        long end = System.currentTimeMillis() + 20000;
        while (!observed.contains(PlayerState.PLAYING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertTrue("monitor saw " + observed, observed.contains(PlayerState.PLAYING));
        assertTrue(app.isPlaying());
        // The binder class depends on the library: StreamingServiceBinderExo for EXO,
        // StreamingServiceBinderSimple otherwise.
        assertEquals(library == AudioLibrary.EXO ? "StreamingServiceBinderExo" : "StreamingServiceBinderSimple",
                app.streamingServiceBinder.getClass().getSimpleName());
        assertNotNull(app.analytics.streamStartTime);

        app.stopStreaming();
        // Idling delivers the stop on the main looper before the state and analytics are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.STOPPED, app.getPlayerState());
        assertFalse(app.isPlaying());
        assertNull(app.analytics.streamStartTime);
    }

    /**
     * 200 silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz).
     */
    static byte[] silentMp3() {
        // 200 frames of 417 bytes each, 83400 bytes in all. Only the first four bytes of each
        // frame are set, and the rest stay zero.
        byte[] mp3 = new byte[200 * 417];
        for (int i = 0; i < mp3.length; i += 417) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = (byte) 0x64;
        }
        return mp3;
    }
}
