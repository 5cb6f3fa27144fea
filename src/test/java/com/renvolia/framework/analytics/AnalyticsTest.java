/*
 * Tests the analytics layer against a MockWebServer, both through the whole app and through
 * AimAnalytics and Analytics directly. One test starts the app from a config that enables the aim
 * provider, plays a stream and collects the JSON event batches posted to /aim. The others build
 * AimAnalytics by hand to check event-type filtering and that undelivered events are kept. They
 * also parse config fragments into Analytics to check which providers switch on, which Google
 * Analytics key is used and the Nielsen page-view request.
 */
package com.renvolia.framework.analytics;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.model.Station;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.Installation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.cyrolio.knw.LocalConfigIntro;
import no.cyrolio.knw.StartApp;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Each test gets its own server. Tests that start the app also set LocalConfigIntro to serve the
 * config from that server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final MockWebServer server = new MockWebServer();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * stopServing undoes serveFrom before the server shuts down, so later tests do not read a
     * stopped server.
     */
    @After
    public void stopServer() throws IOException {
        LocalConfigIntro.stopServing();
        server.shutdown();
    }

    @Test
    public void appStartedWithAimSendsAppStartAndStreamStartStop() throws Exception {
        // Enables aim analytics and points it at /aim on this server.
        final String config = "<config><analytics><aimAnalyticsEnabled>true</aimAnalyticsEnabled><aimAnalyticsUrl>"
                + server.url("/aim") + "</aimAnalyticsUrl></analytics></config>";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /config.xml gets a body. Every other path, including the event posts to
                // /aim, gets an empty 200 response.
                return request.getPath().equals("/config.xml") ? new MockResponse().setBody(config) : new MockResponse();
            }
        });
        LocalConfigIntro.serveFrom(server, "/config.xml");
        MainApplication main = (MainApplication) app;
        StartApp.hostServices(main);
        // The app must reach STATUS_INITIALISED with this config before streaming starts.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));

        String stream = server.url("/knw.mp3").toString();
        // Robolectric's media player needs info registered for the stream URL: 60000 ms long with
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        main.initStream(new Station("knw", "KNW", null, null, stream, null, null), false, false);
        main.startStreaming();
        // Runs queued main-thread work so the stream is playing before it is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        main.stopStreaming();

        Map<String, JSONObject> sent = new HashMap<String, JSONObject>();
        // Events can come in several batches, mixed with other requests, so requests are collected
        // until a streamStop appears. A later event of the same type replaces an earlier one in
        // the map. If no request arrives within 10 seconds, the loop fails and lists the types
        // seen so far.
        while (!sent.containsKey("streamStop")) {
            RecordedRequest request = server.takeRequest(10, SECONDS);
            assertNotNull("stream stop not sent, got " + sent.keySet(), request);
            if (!request.getPath().equals("/aim")) continue;
            JSONArray batch = new JSONArray(request.getBody().readUtf8());
            for (int i = 0; i < batch.length(); i++) {
                sent.put(batch.getJSONObject(i).getString("type"), batch.getJSONObject(i));
            }
        }
        assertTrue(sent.containsKey("appStart"));
        assertEquals("KNW", sent.get("streamStart").getString("name"));
        assertEquals("DEFAULT_MODE", sent.get("streamStart").getString("audioMode"));
        assertEquals(Installation.id(app), sent.get("streamStop").getString("installationId"));
    }

    @Test
    public void keepsOnlyTheEnabledEventTypes() throws Exception {
        // One response for each of the two dispatches below.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        AimAnalytics aim = new AimAnalytics(server.url("/aim").toString(), app);
        // Only streamStart and streamStop are enabled; the spaces after the comma are tolerated.
        // The appStart below is therefore dropped and not sent.
        aim.initEnabledEventTypes("streamStart, streamStop");
        aim.appStart("8.0", "no.cyrolio.knw");
        aim.streamStart("KNW", AudioMode.DEFAULT_MODE);
        aim.startDispatch();
        assertEquals(Arrays.asList("streamStart"), types(server.takeRequest(10, SECONDS)));

        // After resetting with null, the test expects appStop to be sent, so null lets every type
        // through again.
        aim.initEnabledEventTypes(null);
        aim.appStop();
        assertEquals(Arrays.asList("appStop"), types(server.takeRequest(10, SECONDS)));
    }

    @Test
    public void keepsUndeliveredEventsForTheNextDispatch() throws Exception {
        // The first post gets a 500. The test then expects streamStart to be sent again in the
        // next batch, together with streamStop.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        AimAnalytics aim = new AimAnalytics(server.url("/aim").toString(), app);
        aim.streamStart("KNW", AudioMode.DEFAULT_MODE);
        aim.startDispatch();
        assertEquals(Arrays.asList("streamStart"), types(server.takeRequest(10, SECONDS)));
        aim.streamStop("5", AudioMode.DEFAULT_MODE);
        assertEquals(Arrays.asList("streamStart", "streamStop"), types(server.takeRequest(10, SECONDS)));
        aim.appStop();
        // Once the second batch succeeds, it is not sent again: the third post carries only
        // appStop.
        assertEquals(Arrays.asList("appStop"), types(server.takeRequest(10, SECONDS)));
    }

    @Test
    public void enablesEachProviderOnlyByTrue() throws Exception {
        // Each flag is set to a truthy word other than "true", and none of them enables its
        // provider.
        Analytics off = configured("<googleAnalyticsEnabled>yes</googleAnalyticsEnabled>"
                + "<flurryAnalyticsEnabled>1</flurryAnalyticsEnabled><flurryAnalyticsAccountId>F</flurryAnalyticsAccountId>"
                + "<aimAnalyticsEnabled>on</aimAnalyticsEnabled><aimAnalyticsUrl>" + server.url("/aim") + "</aimAnalyticsUrl>"
                + "<nielsenAnalyticsEnabled>enabled</nielsenAnalyticsEnabled><webtrendsAnalyticsEnabled>y</webtrendsAnalyticsEnabled>");
        assertFalse(off.useGoogleAnalytics || off.useFlurryAnalytics || off.useAimAnalytics
                || off.useNielsenAnalytics || off.useWebtrendsAnalytics);

        server.enqueue(new MockResponse());
        // "TRUE" and "True" both enable their providers, so the comparison ignores case.
        Analytics on = configured("<googleAnalyticsEnabled>TRUE</googleAnalyticsEnabled>"
                + "<flurryAnalyticsEnabled>True</flurryAnalyticsEnabled><flurryAnalyticsAccountId>F</flurryAnalyticsAccountId>"
                + "<aimAnalyticsEnabled>true</aimAnalyticsEnabled><aimAnalyticsUrl>" + server.url("/aim") + "</aimAnalyticsUrl>"
                + "<nielsenAnalyticsEnabled>true</nielsenAnalyticsEnabled><nielsenAnalyticsUrl>" + server.url("/nielsen")
                + "</nielsenAnalyticsUrl><webtrendsAnalyticsEnabled>true</webtrendsAnalyticsEnabled>");
        assertTrue(on.useGoogleAnalytics && on.useFlurryAnalytics && on.useAimAnalytics
                && on.useNielsenAnalytics && on.useWebtrendsAnalytics);
    }

    @Test
    public void takesTheFirstGoogleAnalyticsKeyPairPresent() throws Exception {
        // A plain account id and both the v3 and v4 pairs are present. The test expects the hit to
        // use the v3 id, UA-3.
        Analytics v3 = configured("<googleAnalyticsAccountId>UA-0</googleAnalyticsAccountId>"
                + "<googleAnalyticsv3Enabled>true</googleAnalyticsv3Enabled><googleAnalyticsv3AccountId>UA-3</googleAnalyticsv3AccountId>"
                + "<googleAnalyticsv4Enabled>true</googleAnalyticsv4Enabled><googleAnalyticsv4AccountId>UA-4</googleAnalyticsv4AccountId>");
        v3.sendAnalyticsEvent("Device", "Chromecast", "Chromecast Connect", 0);
        // The last log line under tag GoogleAnalytics shows the trackingId that the event used.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        assertTrue(hits.get(hits.size() - 1).msg.contains("trackingId=UA-3"));

        // A v2 flag set to false leaves Google Analytics off even though v3 is enabled.
        Analytics v2Off = configured("<googleAnalyticsv2Enabled>false</googleAnalyticsv2Enabled>"
                + "<googleAnalyticsv3Enabled>true</googleAnalyticsv3Enabled><googleAnalyticsv3AccountId>UA-3</googleAnalyticsv3AccountId>");
        assertFalse(v2Off.useGoogleAnalytics);
    }

    @Test
    public void sendsNielsenPageViewWithItsId() throws Exception {
        server.enqueue(new MockResponse());
        Analytics nielsen = configured("<nielsenAnalyticsEnabled>true</nielsenAnalyticsEnabled><nielsenAnalyticsUrl>"
                + server.url("/nielsen") + "</nielsenAnalyticsUrl>");
        nielsen.sendAnalyticsPageView(null, "Home", null);
        // The page view is a request to the Nielsen URL with id, page and the installation id as
        // uid.
        assertEquals("/nielsen?id=example-app&page=Home&uid=" + Installation.id(app),
                server.takeRequest(10, SECONDS).getPath());
    }

    /**
     * Wraps the fragment in <config><analytics>, parses it with ConfigFeed, and returns an
     * Analytics instance with configureAnalytics already run.
     */
    private Analytics configured(String analytics) throws Exception {
        ConfigFeed config = new ConfigFeed();
        config.parseData(new ByteArrayInputStream(("<config><analytics>" + analytics + "</analytics></config>").getBytes("UTF-8")));
        Analytics configured = new Analytics(app, config);
        configured.configureAnalytics();
        return configured;
    }

    /**
     * Reads a request body as a JSON array and returns the "type" of each event in order.
     */
    private static List<String> types(RecordedRequest request) throws Exception {
        JSONArray batch = new JSONArray(request.getBody().readUtf8());
        List<String> types = new ArrayList<String>();
        for (int i = 0; i < batch.length(); i++) {
            types.add(batch.getJSONObject(i).getString("type"));
        }
        return types;
    }
}
