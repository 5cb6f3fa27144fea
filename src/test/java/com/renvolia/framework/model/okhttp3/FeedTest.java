package com.renvolia.framework.model.okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvolia.framework.R;

import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed takes the network copy, then its last good copy, then the bundled resource.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String load(String url, boolean networkConnected) {
        ConfigFeed feed = new ConfigFeed();
        feed.load(context, url, R.raw.bauer_knw_android_config_8_0, networkConnected);
        return feed.getValue("app", "chromecastApplicationId");
    }

    @Test
    public void fallsBackToLastGoodCopyThenBundled() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<config><app><chromecastApplicationId>SERVED</chromecastApplicationId></app></config>"));
        server.enqueue(new MockResponse().setBody("<config><app>"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        String url = server.url("/config.xml").toString();

        ConfigFeed feed = new ConfigFeed();
        feed.setHTTPAuthorization("user", "secret");
        assertTrue(feed.load(context, url, R.raw.bauer_knw_android_config_8_0, true));
        assertEquals("SERVED", feed.getValue("app", "chromecastApplicationId"));
        assertEquals(Credentials.basic("user", "secret"), server.takeRequest().getHeader("Authorization"));

        // A broken copy, a server error, no server and no network all leave the last good copy in use.
        assertEquals("SERVED", load(url, true));
        assertEquals("SERVED", load(url, true));
        server.shutdown();
        assertEquals("SERVED", load(url, true));
        assertEquals("SERVED", load(url, false));

        // Without a last good copy the bundled resource is read; without that too, nothing is.
        String other = url.replace("config.xml", "other.xml");
        assertEquals("A1B2C3D4", load(other, false));
        assertFalse(new ConfigFeed().load(context, other, -1, false));
    }
}
