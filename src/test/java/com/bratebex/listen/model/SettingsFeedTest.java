/*
 * Tests SettingsFeed in two ways: loading the newsletter settings XML from the settings URL that
 * APIManager builds, and parsing XML directly. The three newsletter flags read "1" as enabled. A
 * parse that fails partway leaves the earlier flag values in place.
 */
package com.bratebex.listen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratebex.listen.ListenMainApplication;
import com.bratebex.listen.utils.APIManager;

import java.io.StringReader;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

/**
 * The newsletter settings document through SettingsFeed and SettingsContentHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedTest {

    /**
     * Each test gets a new server, and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsNewsletterFlagsFromTheSettingsUrl() throws Exception {
        // Brand is "1", bauer is "0", and third party is " 1 " with spaces around it. The test
        // expects true for third party, so the text is taken as enabled despite the whitespace.
        server.enqueue(new MockResponse().setBody("<settings><brandNewsletter>1</brandNewsletter>"
                + "<bauerNewsletter>0</bauerNewsletter><thirdPartyNewsletter> 1 </thirdPartyNewsletter></settings>"));
        // APIManager's SSL base URL, device id and app id are static, and getSettingsLoadUrl
        // builds its path from them.
        APIManager.setApiSslUrl(server.url("/ssl/").toString());
        APIManager.setDeviceId("dev");
        APIManager.setAppId("knw");
        SettingsFeed feed = new SettingsFeed();
        int[] told = new int[1];
        feed.addObserver((o, arg) -> told[0]++);

        assertTrue(feed.load(ListenMainApplication.getInstance(), APIManager.getSettingsLoadUrl(7), 0));

        // The expected path shows the format settings/get/<device>/<app>_and/<argument>: app id
        // "knw" becomes "knw_and", and 7 is the last segment.
        assertEquals("/ssl/settings/get/dev/knw_and/7", server.takeRequest().getPath());
        assertTrue(feed.isBrandNewsletterEnabled());
        assertFalse(feed.isBauerNewsletterEnabled());
        assertTrue(feed.isThirdPartyNewsletterEnabled());
        assertEquals(1, told[0]);
    }

    @Test
    public void failedParseKeepsPreviousValues() {
        SettingsFeed feed = new SettingsFeed();
        // The first parse enables brand and bauer and never mentions third party.
        feed.parseData(new InputSource(new StringReader("<settings><brandNewsletter>1</brandNewsletter>"
                + "<bauerNewsletter>1</bauerNewsletter></settings>")));
        // This document breaks off inside a tag, so its brandNewsletter value of 0 must not take
        // effect.
        feed.parseData(new InputSource(new StringReader("<settings><brandNewsletter>0</brandNewsletter><bauer")));
        assertTrue(feed.isBrandNewsletterEnabled());
        assertTrue(feed.isBauerNewsletterEnabled());
        // Third party was absent from every parse, so it stays false.
        assertFalse(feed.isThirdPartyNewsletterEnabled());
    }
}
