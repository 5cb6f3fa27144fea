/*
 * Tests the live-stream binder that the streaming service returns from onBind without the EXO
 * extra, with the application as its listener. The areas covered are playlist resolution and
 * stream parameters, choosing high or low quality by Wi-Fi, and retry and failure timing.
 * Pre-rolls, the notification and its actions, the media-button receiver, and interruptions from
 * calls, audio focus and unplugged headphones are checked too. Playback involves MockWebServer
 * threads and the main looper, so waitFor both advances the looper's clock and sleeps in real time
 * until a condition holds. Events gathers every state the binder reports.
 */
package com.renvolia.framework.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.renvolia.framework.R;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import no.cyrolio.knw.BauerIntroActivity;
import no.cyrolio.knw.BauerStreamingService;
import no.cyrolio.knw.receiver.StreamingIntentReceiver;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The rules live radio rests on, through the service's MediaPlayer binder (the Exo binder shares
 * the flow and differs only in the player).
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingServiceBinderTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because audio events may arrive off the test thread while waitFor reads the
     * list.
     */
    private final List<StreamingApplication.PlayerState> events = new CopyOnWriteArrayList<StreamingApplication.PlayerState>();
    private StreamingApplication app;
    private StreamingServiceBinderSimple binder;

    @Before
    public void setUp() {
        app = (StreamingApplication) RuntimeEnvironment.getApplication();
        BauerStreamingService service = Robolectric.buildService(BauerStreamingService.class).create().get();
        // Without the EXO extra onBind gives the MediaPlayer binder, which the cast depends on;
        // bindIntentsExoExtraPicksTheBinder checks that choice.
        binder = (StreamingServiceBinderSimple) service.onBind(new Intent(app, BauerStreamingService.class));
        // With the application as listener, app.getPlayerState and app.getError reflect what the
        // binder reports.
        binder.setListener(app);
        binder.addAudioEventListener(event -> events.add(event.getState()));
    }

    @After
    public void tearDown() throws IOException {
        // Stops any stream still playing so it cannot outlive the test and the server.
        binder.stopStreaming();
        server.shutdown();
    }

    @Test
    public void resolvesPlaylistsAndAppendsStreamParams() {
        final String one = server.url("/one.mp3").toString();
        final String two = server.url("/two.aac").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/live.pls")) {
                    // The .pls lists File2 before File1 and includes a Title line, so entries are
                    // matched by number and not by order.
                    return new MockResponse().setBody("[playlist]\nNumberOfEntries=2\nFile2=" + two + "\nTitle1=One\nFile1=" + one + "\n");
                } else if (request.getPath().equals("/live.m3u")) {
                    // In the .m3u the comment line, the blank line and the #EXTINF line are
                    // skipped, so index 1 is the backup URL two.
                    return new MockResponse().setBody("#EXTM3U\n#EXTINF:-1,One\n" + one + "\n\n# backup\n" + two + "\n");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Appended as given to each resolved URL.
        binder.setStreamParams("?src=app");

        String pls = server.url("/live.pls").toString();
        // Index 0 gives one and index 1 gives two, each with the parameters added; index 2 is past
        // the two entries and gives null. The server sees only one request for the three calls.
        assertEquals(one + "?src=app", binder.getStreamingUrl(pls, 0, true));
        assertEquals(two + "?src=app", binder.getStreamingUrl(pls, 1, false));
        assertNull(binder.getStreamingUrl(pls, 2, false));
        assertEquals(1, server.getRequestCount());

        assertEquals(two + "?src=app", binder.getStreamingUrl(server.url("/live.m3u").toString(), 1, true));
        // A direct .mp3 URL is returned as it is with the parameters; a playlist that answers 404
        // gives null.
        assertEquals(one + "?src=app", binder.getStreamingUrl(one, 0, true));
        assertNull(binder.getStreamingUrl(server.url("/gone.pls").toString(), 0, true));
    }

    @Test
    public void choosesHighQualityOnlyOnWifi() throws Exception {
        // Every request fails, since only the path of the first request is checked.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        String high = server.url("/high.pls").toString();
        String low = server.url("/low.pls").toString();

        // With no Wi-Fi the low URL is chosen even when high quality is asked for. With no low
        // URL, high is used anyway.
        assertEquals("/low.pls", requestedPath(high, low, true));
        assertEquals("/high.pls", requestedPath(high, null, true));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With Wi-Fi connected, high is chosen when highQuality is true and low when it is false.
        assertEquals("/high.pls", requestedPath(high, low, true));
        assertEquals("/low.pls", requestedPath(high, low, false));
    }

    private String requestedPath(String high, String low, boolean highQuality) throws InterruptedException {
        binder.setSelectedStream(high, low, "KNW", "Live", highQuality);
        binder.startStreaming();
        // Waits up to 10 s for the first request to the server. The stream is stopped before
        // returning so the next call starts fresh.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        binder.stopStreaming();
        return request.getPath();
    }

    @Test
    public void retriesTheNextEntryWithinTheWindowAndFailsAfterIt() throws Exception {
        final String stalled = server.url("/stalled.mp3").toString();
        final String bad = server.url("/bad.mp3").toString();
        final String good = server.url("/good.mp3").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/live.pls")) {
                    return new MockResponse().setBody("[playlist]\nFile1=" + stalled + "\nFile2=" + bad + "\nFile3=" + good + "\n");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // never prepared, so the buffering timer gives up on it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stalled), new ShadowMediaPlayer.MediaInfo(600000, -1));
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("down"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(good), new ShadowMediaPlayer.MediaInfo(600000, 0));
        binder.initNotification(BauerIntroActivity.class, "KNW", null, false);
        // With a 300 ms buffering timeout the stalled entry is abandoned quickly, so the binder
        // moves through the entries to good.
        binder.bufferingTimeoutMs = 300;

        binder.setSelectedStream(server.url("/live.pls").toString(), null, "KNW", "Live", true);
        binder.startStreaming();
        waitFor(() -> events.contains(StreamingApplication.PlayerState.PLAYING));
        assertEquals(StreamingApplication.PlayerState.PLAYING, app.getPlayerState());
        assertEquals(DataSource.toDataSource(good), shadowOf(binder.streamPlayer).getDataSource());

        binder.stopStreaming();
        events.clear();
        // /gone.pls answers 404 every time. Within the 1000 ms retry window BUFFERING is reported
        // more than once, and then STOPPED and ERROR come last. The app's error text is "Error"
        // and the notification's subtext becomes notification_failed.
        binder.retryTimeout = 1000;
        binder.setSelectedStream(server.url("/gone.pls").toString(), null, "KNW", "Live", true);
        binder.startStreaming();
        waitFor(() -> events.contains(StreamingApplication.PlayerState.ERROR));

        assertTrue("retried: " + events, Collections.frequency(events, StreamingApplication.PlayerState.BUFFERING) > 1);
        assertEquals(StreamingApplication.PlayerState.STOPPED, events.get(events.size() - 2));
        assertEquals(StreamingApplication.PlayerState.ERROR, events.get(events.size() - 1));
        assertEquals("Error", app.getError());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12345678);
        assertEquals(app.getString(R.string.notification_failed), notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
    }

    @Test
    public void preRollPlaysBeforeTheStreamIsHeard() throws Exception {
        String preRoll = server.url("/advert.mp3").toString();
        String live = server.url("/live.mp3").toString();
        // The 3000 ms pre-roll and the live stream both prepare at once, a delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preRoll), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));

        binder.setSelectedStream(live, null, "KNW", "Live", true);
        binder.setPreRollUrl(preRoll);
        binder.startStreaming();
        // Waits until the pre-roll has started and the stream player is prepared. The stream is
        // then ready but held at volume 0 while the advert plays.
        waitFor(() -> events.contains(StreamingApplication.PlayerState.PRE_ROLL_STARTED) && binder.prepared);

        assertTrue(binder.isPreRollPlaying());
        assertEquals(0f, shadowOf(binder.streamPlayer).getLeftVolume(), 0f);

        // Once the pre-roll ends, the stream plays at full volume and the app sees PLAYING. The
        // 3000 ms take about 30 rounds of waitFor.
        waitFor(() -> !binder.isPreRollPlaying());
        assertEquals(1f, shadowOf(binder.streamPlayer).getLeftVolume(), 0f);
        assertTrue(binder.streamPlayer.isPlaying());
        assertEquals(StreamingApplication.PlayerState.PLAYING, app.getPlayerState());
    }

    @Test
    public void aPreRollThatCannotBeSetGivesWayToTheStream() throws Exception {
        String preRoll = server.url("/broken.mp3").toString();
        String live = server.url("/live.mp3").toString();
        // setDataSource throws for the pre-roll URL, so the stream plays at once at full volume.
        ShadowMediaPlayer.addException(DataSource.toDataSource(preRoll), new IOException("bad"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));

        binder.setSelectedStream(live, null, "KNW", "Live", true);
        binder.setPreRollUrl(preRoll);
        binder.startStreaming();
        waitFor(() -> binder.prepared && app.getPlayerState() == StreamingApplication.PlayerState.PLAYING);

        assertFalse(binder.isPreRollPlaying());
        assertEquals(1f, shadowOf(binder.streamPlayer).getLeftVolume(), 0f);
    }

    @Test
    public void notificationShowsTheStationAndItsButtonsReachTheBinder() throws Exception {
        String live = server.url("/live.mp3").toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));
        binder.setSelectedStream(live, null, "KNW", "Live from Oslo", true);
        binder.initNotification(BauerIntroActivity.class, "KNW", null, false);
        binder.startStreaming();
        waitFor(() -> events.contains(StreamingApplication.PlayerState.PLAYING));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(12345678);
        // The title is the station name and the text is the subtitle passed to setSelectedStream.
        // The notification has its channel, and tapping it opens the intro activity class.
        assertEquals("KNW", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Live from Oslo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(nm.getNotificationChannel(notification.getChannelId()));
        assertEquals(BauerIntroActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // While playing there is one action, STOP, aimed at the streaming service.
        assertEquals(1, notification.actions.length);
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("no.cyrolio.knw.action.STOP", stop.getAction());
        assertEquals(BauerStreamingService.class.getName(), stop.getComponent().getClassName());

        // Delivering STOP stops playback, and the notification's single action becomes PLAY, which
        // starts it again.
        binder.streamingService.onStartCommand(stop, 0, 1);
        assertFalse(binder.isPlaying());
        Intent play = shadowOf(shadowOf(nm).getNotification(12345678).actions[0].actionIntent).getSavedIntent();
        assertEquals("no.cyrolio.knw.action.PLAY", play.getAction());
        binder.streamingService.onStartCommand(play, 0, 2);
        assertTrue(binder.isPlaying());

        // A headset-hook key press goes through the receiver, which starts the service with
        // PLAY_PAUSE. Passing that intent on pauses the stream.
        new StreamingIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        Intent pressed = shadowOf(app).getNextStartedService();
        assertEquals("no.cyrolio.knw.action.PLAY_PAUSE", pressed.getAction());
        binder.streamingService.onStartCommand(pressed, 0, 3);
        assertFalse(binder.isPlaying());
    }

    @Test
    public void callsFocusLossAndUnpluggedHeadphonesInterruptTheStream() throws Exception {
        String live = server.url("/live.mp3").toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(600000, 0));
        binder.setSelectedStream(live, null, "KNW", "Live", true);
        binder.startStreaming();
        waitFor(() -> app.getPlayerState() == StreamingApplication.PlayerState.PLAYING);

        // a call mutes music once, until it ends
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        events.clear();
        // Ringing mutes music, off-hook changes nothing and idle unmutes. Exactly one
        // MUTE_FOR_CALL and one UNMUTE_CALL_END are reported.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(am.isStreamMute(AudioManager.STREAM_MUSIC));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(am.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(Arrays.asList(StreamingApplication.PlayerState.MUTE_FOR_CALL, StreamingApplication.PlayerState.UNMUTE_CALL_END), events);

        // ducking lowers the stream, a transient loss stops it until focus comes back
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
        // focus may come back before the call's end is heard: the call's mute still ends
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(am.isStreamMute(AudioManager.STREAM_MUSIC));

        // Ducking sets the left volume to 0 and a gain restores it to 1. A transient loss stops
        // playback, and the next gain starts it again, which takes a wait until PLAYING.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0f, shadowOf(binder.streamPlayer).getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(binder.streamPlayer).getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(binder.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        waitFor(() -> app.getPlayerState() == StreamingApplication.PlayerState.PLAYING);

        // unplugged headphones stop it; after a lasting loss, focus coming back does not restart it
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Idling delivers the broadcast, which stops the stream and sets STOPPED.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binder.isPlaying());
        assertEquals(StreamingApplication.PlayerState.STOPPED, app.getPlayerState());
        // After a lasting loss, a later gain does not restart playback.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(binder.isPlaying());
    }

    @Test
    public void aCleanedBinderNoLongerMutesForCalls() {
        // After clean, a ringing call no longer mutes music.
        binder.clean();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bindIntentsExoExtraPicksTheBinder() {
        BauerStreamingService service = Robolectric.buildService(BauerStreamingService.class).create().get();
        // The EXO extra set to true gives the Exo binder whatever the static library is. Set to
        // false, it gives a different binder even with EXO chosen.
        assertTrue(service.onBind(new Intent(app, BauerStreamingService.class).putExtra("EXO", true)) instanceof StreamingServiceBinderExo);
        StreamingService.setAudioLibrary(AudioLibrary.EXO);
        try {
            assertFalse(service.onBind(new Intent(app, BauerStreamingService.class).putExtra("EXO", false)) instanceof StreamingServiceBinderExo);
        } finally {
            // Resets the static library so other tests get the MediaPlayer binder.
            StreamingService.setAudioLibrary(AudioLibrary.NATIVE);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 s of real time. Each round moves the looper's clock forward 100 ms
        // and sleeps 10 ms for background threads. The final assert checks the condition again, so
        // a timeout fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
