/*
 * Tests casting to a Chromecast device. Each test starts the app from a config that enables
 * Chromecast for application id "TESTAPP" and adds a MediaRouter route for that id. Selecting the
 * route hands playback to VideoCastManager. The tests then check what the device plays: the live
 * stream resolved from its playlist, a pre-roll before the held on-demand item, the item list
 * driven by the notification actions of AimChromecastService, and a single on-demand item.
 * Asynchronous work is awaited with waitFor, which keeps running the main looper.
 */
package com.renvolia.framework.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.media.MediaRouter;

import com.bratebex.listen.ListenMainApplication;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.renvolia.framework.model.Station;
import com.renvolia.framework.player.AudioService;
import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.StreamingApplication.PlayerState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import no.cyrolio.knw.LocalConfigIntro;
import no.cyrolio.knw.StartApp;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Chromecast taking over playback: the app starts with a config that enables it, and a device is connected through
 * the MediaRouter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AimChromecastTest {

    /**
     * The application id must match the cast category of the route added in startApp, so the route
     * counts as a cast device.
     */
    private static final String CONFIG = "<config><app><forceUpdate>false</forceUpdate><disableApp>false</disableApp>"
            + "<chromecastEnabled>true</chromecastEnabled><chromecastApplicationId>TESTAPP</chromecastApplicationId>"
            + "</app></config>";

    private MockWebServer server;
    private ListenMainApplication app;
    private MediaRouter router;
    private MediaRouter.RouteInfo route;

    @Before
    public void startApp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The playlist names /live.mp3 on this server, and the mp3 is served as
                // audio/mpeg. Every other path, including the item and pre-roll files, gets a 404.
                switch (request.getPath()) {
                    case "/config.xml":
                        return new MockResponse().setBody(CONFIG);
                    case "/live.m3u":
                        return new MockResponse().setBody("#EXTM3U\n" + server.url("/live.mp3") + "\n");
                    case "/live.mp3":
                        return new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody("ID3");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        LocalConfigIntro.serveFrom(server, "/config.xml");

        app = (ListenMainApplication) RuntimeEnvironment.getApplication();
        StartApp.hostServices(app);
        // The config must load before the route is added and streaming starts.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        router = MediaRouter.getInstance(app);
        route = router.addRoute("tv", "Living room", "Ready to cast", CastMediaControlIntent.categoryForCast("TESTAPP"));
    }

    /** AimChromecast is a process-wide singleton: each test gets a fresh one. */
    @After
    public void tearDown() throws Exception {
        // The route is unselected before cleanUp, so the cast session ends first. The static
        // "instance" field is then cleared through reflection.
        router.unselect();
        AimChromecast.getInstance().cleanUp();
        Field instance = AimChromecast.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocalConfigIntro.stopServing();
        server.shutdown();
    }

    @Test
    public void liveStreamMovesToTheDeviceAndStopsThere() throws Exception {
        String stream = server.url("/live.mp3").toString();
        // Local playback uses the URL the playlist resolves to, so the media info is registered
        // for the mp3, one hour long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        String playlist = server.url("/live.m3u").toString();
        app.initStream(new Station("knw", "KNW", "Live", null, playlist, null, null), false, false);
        app.startStreaming();
        // The stream must play locally before the route is selected, so the test sees playback
        // move to the device.
        waitFor(() -> app.streamingServiceBinder.isPlaying() && app.getPlayerState() == PlayerState.PLAYING);

        router.selectRoute(route);
        VideoCastManager device = VideoCastManager.getInstance();
        // The device is expected to play the resolved mp3 URL, not the playlist URL given to the
        // Station.
        waitFor(() -> stream.equals(playing(device)));
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, device.getRemoteMediaInformation().getStreamType());
        assertEquals("audio/mpeg", device.getRemoteMediaInformation().getContentType());
        // The local binder has stopped, but the app still reports that it is playing, now on the
        // device.
        assertFalse(app.streamingServiceBinder.isPlaying());
        assertTrue(app.isPlaying());
        waitFor(() -> app.getPlayerState() == PlayerState.PLAYING);

        app.stopStreaming();
        // Stopping in the app leaves the device idle with no media information.
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, device.getPlaybackStatus());
        assertEquals(null, device.getRemoteMediaInformation());
        assertFalse(app.isPlaying());
    }

    @Test
    public void preRollPlaysFirstThenTheHeldItemAndADisconnectStops() throws Exception {
        router.selectRoute(route);
        VideoCastManager device = VideoCastManager.getInstance();
        // A copy-on-write list can be read by waitFor while the listener keeps adding to it.
        List<PlayerState> events = new CopyOnWriteArrayList<PlayerState>();
        AimChromecast.getInstance().addAudioEventListener(e -> events.add(e.getState()));
        OnDemandItem[] items = {item("a"), item("b")};
        String preRoll = server.url("/preroll.mp3").toString();
        // Two items, with the one at index 1 held behind the pre-roll. The test expects the 30000
        // given to startOnDemand to be the item's start position.
        app.initOnDemand(items, 1, false);
        app.setPreRollOnDemandUrl(preRoll);
        app.startOnDemand(30000);

        // the app takes the pre-roll as started before the device ends it; it plays from its start
        waitFor(() -> preRoll.equals(playing(device)) && events.contains(PlayerState.PRE_ROLL_STARTED));
        assertTrue(app.isPreRollPlaying());
        // The pre-roll starts from its beginning, not from the 30000 ms position.
        assertTrue(device.getCurrentMediaPosition() < 30000);
        device.setMediaDuration(5000);
        // A 5000 ms duration and 5 seconds of main-looper time let the pre-roll end on the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> items[1].hqUrl.equals(playing(device)) && !app.isPreRollPlaying());
        // The held item then plays from the 30000 ms position.
        assertTrue(device.getCurrentMediaPosition() >= 30000);
        waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        assertTrue(events.contains(PlayerState.PRE_ROLL_COMPLETE));

        router.unselect();
        // Unselecting the route while an item plays on the device stops playback in the app.
        assertEquals(PlayerState.STOPPED, app.getPlayerState());
        assertFalse(app.isPlaying());
        assertFalse(app.isOnDemandPlaying());
    }

    @Test
    public void onDemandListFollowsTheNotificationButtonsOnTheDevice() throws Exception {
        router.selectRoute(route);
        VideoCastManager device = VideoCastManager.getInstance();
        OnDemandItem[] items = {item("a"), item("b"), item("c")};
        app.initOnDemand(items, 0, false);
        app.startOnDemand();
        waitFor(() -> items[0].hqUrl.equals(playing(device)) && app.getOnDemandState() == PlayerState.PLAYING);

        // Each call toggles pause and resume, and the test waits for the device to report each
        // state.
        app.pauseResumeOnDemand();
        waitFor(() -> app.getOnDemandState() == PlayerState.PAUSED);
        assertTrue(app.isOnDemandPaused());
        assertFalse(app.isOnDemandPlaying());
        app.pauseResumeOnDemand();
        waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);

        AimChromecastService service = boundService();
        press(service, "NEXT");
        waitFor(() -> items[1].hqUrl.equals(playing(device)));
        press(service, "NEXT");
        waitFor(() -> items[2].hqUrl.equals(playing(device)));
        // NEXT on the last item leaves it playing: there is no wrap-around.
        press(service, "NEXT");
        assertEquals(items[2].hqUrl, playing(device));
        press(service, "PREVIOUS");
        waitFor(() -> items[1].hqUrl.equals(playing(device)));
        press(service, "PLAY_PAUSE");
        waitFor(() -> app.getOnDemandState() == PlayerState.PAUSED);
    }

    @Test
    public void aSingleOnDemandItemIsCastToTheDevice() throws Exception {
        router.selectRoute(route);
        VideoCastManager device = VideoCastManager.getInstance();
        OnDemandItem single = item("single");
        app.initOnDemand(single);
        app.startOnDemand();
        waitFor(() -> single.hqUrl.equals(playing(device)));
    }

    /**
     * Uses the same URL for both URL arguments. The test expects hqUrl to be the one the device
     * plays.
     */
    private OnDemandItem item(String name) {
        String url = server.url("/" + name + ".mp3").toString();
        return new OnDemandItem(name, name, null, url, url);
    }

    private AimChromecastService boundService() {
        AimChromecastService[] service = new AimChromecastService[1];
        // The connection callback only runs when the main looper idles. If it has not run, this
        // returns null.
        app.bindService(new Intent(app, AimChromecastService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((AimChromecastService.ChromecastBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return service[0];
    }

    /** A notification button: the service action it sends. */
    private void press(AimChromecastService service, String button) {
        Intent intent = new Intent(app, AimChromecastService.class)
                .setAction(AudioService.getAction(AimChromecastService.class, button));
        // Calls onStartCommand directly with the action the notification button would send, then
        // idles the main looper so the action takes effect.
        service.onStartCommand(intent, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the device plays, or null. */
    private static String playing(VideoCastManager device) {
        try {
            // Returns the content id only while the device state is PLAYING. Any exception counts
            // as not playing.
            return device.getPlaybackStatus() == MediaStatus.PLAYER_STATE_PLAYING
                    ? device.getRemoteMediaInformation().getContentId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks the condition every 20 ms for up to 20 seconds, running the main looper each time so
     * that queued callbacks happen. The final assert fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
