/*
 * Runs the app's start-up against a MockWebServer that serves one config section and checks two
 * jobs driven by that config. A crash trace saved in the settings is posted to the configured
 * crash URL at the next start, exactly once, and then removed. A push token is registered with the
 * configured URL once and the result is stored. Each test calls serve first and then
 * StartApp.showStatus once for each simulated start. The dispatcher adds every POST to posts, and
 * the assertions count that list.
 */
package com.renvolia.framework.controller;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvolia.framework.utils.Installation;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import no.cyrolio.knw.LocalConfigIntro;
import no.cyrolio.knw.StartApp;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportPushTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Robolectric's application, whose settings persist across every showStatus call in one test,
     * so the stored crash trace and push flags carry over from one start to the next.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the dispatcher adds requests on MockWebServer's threads while the test
     * thread reads the list.
     */
    private final List<RecordedRequest> posts = new CopyOnWriteArrayList<RecordedRequest>();

    @After
    public void stopServer() throws IOException {
        LocalConfigIntro.stopServing();
        server.shutdown();
    }

    /** Serves the config with this section and keeps every post (other hosts' requests come here too). */
    private void serve(final String section) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /config.xml gets a body. Every other request, including the crash and push
                // posts, gets an empty default response. Only POSTs are recorded, so GETs from
                // other hosts never change the counts.
                if (request.getPath().equals("/config.xml")) {
                    return new MockResponse().setBody("<config>" + section + "</config>");
                }
                if (request.getMethod().equals("POST")) {
                    posts.add(request);
                }
                return new MockResponse();
            }
        });
        // Points the intro at this server's config. Each test calls serve before its first
        // showStatus, so the section is in place when start-up reads it.
        LocalConfigIntro.serveFrom(server, "/config.xml");
        StartApp.hostServices(app);
    }

    @Test
    public void crashReportIsPostedAtTheNextStartOnceAndRemoved() throws Exception {
        // The crash URL is the server's own /crash, which is why the later post's path can be
        // checked as exactly "/crash".
        serve("<misc><acraHttpPostUrl>" + server.url("/crash") + "</acraHttpPostUrl></misc>");
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        // An exception thrown on a plain thread is uncaught, so it reaches the default handler.
        // The asserts below show that the handler stores the trace under CrashReportStackTrace and
        // posts nothing yet.
        Thread crashing = new Thread() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        };
        crashing.start();
        // join returns only after the thread has died, so the handler has run before the settings
        // are checked.
        crashing.join();
        assertTrue(app.settings.contains("CrashReportStackTrace"));
        assertTrue(posts.isEmpty());

        // The second start sends the stored trace: one post whose body contains the exception
        // message "boom", after which the key is gone.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        assertEquals(1, posts.size());
        assertEquals("/crash", posts.get(0).getPath());
        assertTrue(posts.get(0).getBody().readUtf8().contains("boom"));
        assertFalse(app.settings.contains("CrashReportStackTrace"));

        // With the key removed, a third start posts nothing more, so the count stays at 1.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        assertEquals(1, posts.size());
    }

    @Test
    public void pushTokenIsRegisteredOnceAndStored() throws Exception {
        // The #PACKAGE# token in the registration URL is replaced with the app's package name, as
        // the path check below shows.
        serve("<gcm><gcmSenderId>4711</gcmSenderId><pushNotificationRegistrationUrl>" + server.url("/push/#PACKAGE#")
                + "</pushNotificationRegistrationUrl></gcm>");
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        // Registration completes off the test thread. The loop polls every 20 ms for up to 10 s
        // for the AlertsRegisteredWithAIM flag. A timeout is not asserted here; it shows up as a
        // failed count or flag check below.
        long end = System.currentTimeMillis() + 10000;
        while (!app.settings.contains("AlertsRegisteredWithAIM") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, posts.size());
        assertEquals("/push/" + app.getPackageName(), posts.get(0).getPath());
        // The body is JSON. Its uid must equal the installation id, and its token must be the same
        // value stored as AlertsRegistrationID.
        JSONObject body = new JSONObject(posts.get(0).getBody().readUtf8());
        assertEquals(Installation.id(app), body.getString("uid"));
        assertEquals("true", app.settings.getString("AlertsRegisteredWithAIM"));
        assertEquals(body.getString("token"), app.settings.getString("AlertsRegistrationID"));

        // Once the flag is set, another start must not register again. The 500 ms sleep and
        // main-looper idle give any late post time to arrive before the count is checked.
        assertEquals("STATUS_INITIALISED", StartApp.showStatus(LocalConfigIntro.class));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posts.size());
    }
}
