/*
 * Runs the app's start end to end under Robolectric: each test launches an intro through
 * StartApp.showStatus and asserts the status text it settles on, then what the application object
 * holds afterwards. setUp installs a MockWebServer dispatcher and points LocalConfigIntro at its
 * /config.xml through serveFrom, which also makes the server the HTTP and HTTPS proxy. It then
 * hosts the services so that binding works. The config field decides, per test, what the config
 * path returns. tearDown clears the proxy properties and shuts the server down.
 */
package no.cyrolio.knw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratebex.listen.ListenMainApplication;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: the intro launched as Android launches it runs initFramework to a status it shows. Every HTTP
 * request goes to a local server: it is the proxy for other hosts, so the hosts named in code and the bundled config
 * are never reached (their requests get 404).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own server with a request
     * count starting at zero.
     */
    private MockWebServer server = new MockWebServer();
    /**
     * Body served for /config.xml; while null, that path falls through to 404, as if the config
     * URL were unreachable.
     */
    private String config;
    private ListenMainApplication app;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/config.xml") && config != null) {
                    return new MockResponse().setBody(config);
                }
                // Asked for through the proxy: only the host raw dynamic_hosts maps the stations URL's host to.
                if (request.getRequestLine().equals("GET http://apps.example/stations.xml HTTP/1.1")) {
                    return new MockResponse().setBody("<stations><station id=\"knw\" name=\"KNW\" streamUrl=\"http://localhost/knw.mp3\"/></stations>");
                }
                // The adverts feed that startsFromServedConfig names as aimAdvertsUrl.
                if (request.getPath().equals("/adverts.xml")) {
                    return new MockResponse().setBody("<adverts><advert id=\"served\"/></adverts>");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Must run before any launch: it sets LocalConfigIntro.configUrl and the proxy system
        // properties the start's requests go through.
        LocalConfigIntro.serveFrom(server, "/config.xml");
        app = ListenMainApplication.getInstance();
        // Without these binders, Robolectric would give the intro's bound service connections
        // nothing to talk to.
        StartApp.hostServices(app);
    }

    @After
    public void tearDown() throws IOException {
        // Proxy settings are JVM-wide system properties, so they are cleared here to keep them
        // from reaching later tests.
        LocalConfigIntro.stopServing();
        server.shutdown();
    }

    /**
     * Builds a config document from an app section and an ads section, e.g. served("", "") gives
     * <config><app></app><ads></ads></config>.
     */
    private String served(String app, String ads) {
        return "<config><app>" + app + "</app><ads>" + ads + "</ads></config>";
    }

    @Test
    public void startsFromBundledConfigWhenConfigUrlIsUnreachable() throws Exception {
        // config is still null, so /config.xml answers 404 and the start must fall back to the
        // bundled config, the source of the chromecast id checked below.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(BauerIntroActivity.class));
        assertTrue(app.frameworkInitialised);
        assertEquals("A1B2C3D4", app.config.getValue("app", "chromecastApplicationId"));
        assertNotNull(app.androidAdvertisingID);
    }

    @Test
    public void startsFromServedConfig() throws Exception {
        config = served("", "<aimAdvertsUrl>" + server.url("/adverts.xml") + "</aimAdvertsUrl>"
                + "<aimAdvertsPreLoad>true</aimAdvertsPreLoad>");
        // Absent keys (the whole app section) leave the start ungated.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        // The served adverts URL was preloaded; the bundled one is elsewhere.
        assertEquals("served", app.aimAdverts.adverts.get(0).get("id"));
        // The served config replaced the bundled one, and its empty app section has no chromecast
        // id.
        assertNull(app.config.getValue("app", "chromecastApplicationId"));
    }

    @Test
    public void configGatesTheStart() throws Exception {
        // The update title and message joined by a newline is the text the intro shows when a
        // forced update stops the start.
        String update = app.getString(R.string.update_title_text) + "\n" + app.getString(R.string.update_message_text);
        // Minimum 8.0.1 is above the app's 8.0, so the forced update blocks the start.
        config = served("<forceUpdate>true</forceUpdate><forceUpdateMinSupportedAppVersion>8.0.1</forceUpdateMinSupportedAppVersion>", "");
        assertEquals(update, StartApp.showStatus(LocalConfigIntro.class));
        // The app's own version (8.0) is not below the minimum; an update not forced never stops the start.
        config = served("<forceUpdate>true</forceUpdate><forceUpdateMinSupportedAppVersion>8.0</forceUpdateMinSupportedAppVersion>", "");
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        // Minimum 10.0 would block, but forceUpdate is false.
        config = served("<forceUpdate>false</forceUpdate><forceUpdateMinSupportedAppVersion>10.0</forceUpdateMinSupportedAppVersion>", "");
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));

        config = served("<disableApp>true</disableApp>", "");
        // Disabling the app stops the start with its own status, distinct from the update text.
        assertEquals("STATUS_DISABLED", StartApp.showStatus(LocalConfigIntro.class));
    }

    @Test
    public void stationsFeedLoadsThroughTheHostTable() throws Exception {
        // This host is not the server, so the request goes out through the proxy; the dispatcher
        // answers only the request line for apps.example, so the stations load only if that host
        // mapping is applied.
        app.setStationsLocation("http://apps1.settings-host.example/stations.xml", 0);
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(BauerIntroActivity.class));
        assertEquals("KNW", app.stations.stations.get(0).getValue("name"));
        assertEquals("http://localhost/knw.mp3", app.stations.stations.get(0).getValue("streamUrl"));

        // Not loadable, with no last good copy and no bundled stations: the start stops.
        app.setStationsLocation(server.url("/stations.xml").toString(), 0);
        // The server answers 404 for this direct path.
        assertEquals("STATUS_NO_STATIONS", StartApp.showStatus(BauerIntroActivity.class));
    }

    @Test
    public void startsWithAStationsLocationAndNoConfigLocation() throws Exception {
        // Leaves the intro with no config location; setUp's serveFrom sets the field again for the
        // next test.
        LocalConfigIntro.configUrl = null;
        app.setStationsLocation("http://apps1.settings-host.example/stations.xml", 0);
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        // With no config location nothing is loaded, so config stays null.
        assertNull(app.config);
    }

    @Test
    public void noNetworkStopsTheStart() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wi-Fi and mobile are both marked disconnected, so neither network type counts as
        // connected.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    false, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals("STATUS_NO_NETWORK", StartApp.showStatus(BauerIntroActivity.class));
        assertNull(app.config);
        // The start stops before any HTTP request, so the server records none.
        assertEquals(0, server.getRequestCount());
    }
}
