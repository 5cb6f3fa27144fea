/*
 * Loads the languages JSON from a MockWebServer through LanguagesFeed and checks how languages are
 * looked up and which argument observers receive. A successful load notifies observers with the
 * Languages object the feed holds. A malformed body notifies them with the parse exception and
 * leaves the earlier Languages in place.
 */
package com.bratebex.listen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bratebex.listen.ListenMainApplication;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The languages document through LanguagesFeed, loaded from a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagesFeedTest {

    /**
     * Each test gets a new server, and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsLanguagesWithTheirStrings() {
        // Two languages: "nb" with one string and "en" with two, so a lookup can be checked for a
        // key that only one of them has.
        server.enqueue(new MockResponse().setBody("{\"languages\":["
                + "{\"code\":\"nb\",\"strings\":{\"settings_title\":\"Innstillinger\"}},"
                + "{\"code\":\"en\",\"strings\":{\"settings_title\":\"Settings\",\"settings_saved\":\"Saved\"}}]}"));
        LanguagesFeed feed = new LanguagesFeed();
        ArrayList<Object> told = new ArrayList<Object>();
        // The observer records each notification argument, so the tests can check what was sent
        // and how many times.
        feed.addObserver((o, arg) -> told.add(arg));

        assertTrue(feed.load(ListenMainApplication.getInstance(), server.url("/languages").toString(), 0));

        assertEquals(2, feed.languages.languages.size());
        assertEquals("Innstillinger", feed.getLanguage("nb").strings.settings_title);
        // The code is "en" but the lookup uses "EN", so the test expects getLanguage to match
        // codes regardless of case.
        assertEquals("Saved", feed.getLanguage("EN").strings.settings_saved);
        assertNull(feed.getLanguage("sv"));
        // The test expects exactly one notification, whose argument is the same object now held in
        // feed.languages.
        assertEquals(1, told.size());
        assertSame(feed.languages, told.get(0));
    }

    @Test
    public void malformedBodyReachesObserversAndKeepsPreviousLanguages() {
        // The first body is valid but its only language has no strings. The second body is cut off
        // in the middle of an object, so parsing it fails.
        server.enqueue(new MockResponse().setBody("{\"languages\":[{\"code\":\"nb\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"languages\":[{\"code\":"));
        LanguagesFeed feed = new LanguagesFeed();
        ArrayList<Object> told = new ArrayList<Object>();
        feed.addObserver((o, arg) -> told.add(arg));
        String url = server.url("/languages").toString();
        feed.load(ListenMainApplication.getInstance(), url, 0);
        Languages previous = feed.languages;

        feed.load(ListenMainApplication.getInstance(), url, 0);

        // The failed second load must not replace the Languages from the first load.
        assertSame(previous, feed.languages);
        assertEquals("nb", feed.getLanguage("nb").code);
        assertEquals(2, told.size());
        // The second notification carries the JsonSyntaxException itself, not a Languages object.
        assertTrue(told.get(1) instanceof JsonSyntaxException);
    }
}
