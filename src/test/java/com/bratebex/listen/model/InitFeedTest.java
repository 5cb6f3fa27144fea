/*
 * Robolectric tests for InitFeed, which parses the init XML into stations, settings, ad ids and
 * messages and notifies its observers. One test loads the document from a MockWebServer and waits
 * for a second notification after the lock-screen image is fetched. The others parse strings
 * directly to check re-parsing, error documents, malformed XML, the default location split,
 * login-type and expiry parsing, and wrapping between radio stations.
 */
package com.bratebex.listen.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bratebex.listen.ListenMainApplication;
import com.renvolia.framework.utils.BitmapCacheManager;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

/**
 * The init document through InitFeed and InitContentHandler, in the app Robolectric starts from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class InitFeedTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh server, which
     * tearDown shuts down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps station XML and any extra elements in an init root; the tests expect its message
     * attribute to become toastMessage.
     */
    private static String doc(String stations, String extra) {
        return "<?xml version=\"1.0\"?><init message=\"Welcome\"><stations>" + stations + "</stations>" + extra + "</init>";
    }

    /**
     * The second station has two splits. The %s is filled with the lock-screen image URL, or with
     * an empty string where no image is wanted.
     */
    private static final String TWO_STATIONS =
            "<station id=\"knw\" type=\"radio\" name=\"KNW\"/>"
            + "<station id=\"knw-local\" type=\"radio\">"
            + "<split id=\"knw-oslo\" type=\"radio\" highQualityStreamUrl=\"http://s/oslo\"/>"
            + "<split id=\"knw-bergen\" type=\"radio\" highQualityStreamUrl=\"http://s/bergen\" lockScreenImageUrl=\"%s\"/>"
            + "</station>";

    /**
     * Parses a string synchronously, with no network and no observers.
     */
    private static InitFeed parse(String xml) {
        InitFeed feed = new InitFeed();
        feed.parseData(new InputSource(new StringReader(xml)));
        return feed;
    }

    @Test
    public void loadsInitDocumentWithStationsSettingsAdsMessagesAndLockScreenImage() throws Exception {
        // Saving knw-bergen as the location for knw-local makes the feed show that split as
        // station 1.
        ListenMainApplication app = ListenMainApplication.getInstance();
        app.locationSettings.set("knw-local", "knw-bergen");
        app.locationSettings.save();

        // The first response is the init document. The second, served when the lock image is
        // requested, is a real PNG delayed by 200 ms, and the test waits for it below.
        server.enqueue(new MockResponse().setBody(doc(String.format(TWO_STATIONS, server.url("/lock.png")),
                "<userID>42</userID><popupMessage id=\"7\">Hello</popupMessage>"
                + "<hqOptions>YES</hqOptions><shouldNag>no</shouldNag><appLoginType>optional</appLoginType>"
                + "<streamParams>aw_0_req.gdpr=true</streamParams><expireTime>2030-01-02T03:04:05+0100</expireTime>"
                + "<DFPAndroidId>/1/int</DFPAndroidId><AndroidBannerAdId>/1/ban</AndroidBannerAdId>"
                + "<AndroidTransitionalAdId>/1/tra</AndroidTransitionalAdId>")));
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/status.png").toPath());
        server.enqueue(new MockResponse().setBody(new Buffer().write(png)).setBodyDelay(200, TimeUnit.MILLISECONDS));

        InitFeed feed = new InitFeed();
        final ArrayList<Object> told = new ArrayList<Object>();
        feed.addObserver((o, arg) -> { synchronized (told) { told.add(arg); } });

        assertTrue(feed.load(app, server.url("/init").toString(), 0));

        assertEquals(2, feed.getTotalStations());
        assertEquals("KNW", feed.getStation("knw").getAttribute("name"));
        StationItem local = feed.getStation(1);
        assertEquals("knw-bergen", local.getAttribute("id"));
        assertEquals("http://s/bergen", local.getAttribute("highQualityStreamUrl"));
        // Both splits stay listed as locations of the station.
        assertEquals(2, local.getLocations().size());
        assertTrue(feed.hasMultipleLocations());
        assertTrue(feed.settingsItem.hqOptions);
        assertEquals(false, feed.settingsItem.shouldNag);
        assertEquals(SettingsItem.AppLoginType.OPTIONAL, feed.settingsItem.appLoginType);
        // 2030-01-02T03:04:05+0100 is 02:04:05 UTC. That is 1893542400 s for the day plus 7445 s,
        // giving 1893549845000 ms.
        assertEquals(new Date(1893549845000L), feed.settingsItem.expireTime);
        assertTrue(feed.displayTargetedAds());
        assertEquals("/1/int", feed.adCallItem.appAndroidInterstitialAdId);
        assertEquals("/1/ban", feed.adCallItem.appAndroidBannerAdId);
        assertEquals("/1/tra", feed.adCallItem.appAndroidTransitionalAdId);
        assertEquals("Welcome", feed.toastMessage);
        assertEquals("Hello", feed.popupMessage);
        assertEquals("7", feed.popupMessageId);
        // The userID text 42 is parsed as an int.
        assertEquals(42, feed.userId);
        assertEquals(false, feed.error);

        String url = server.url("/lock.png").toString();
        // The test polls for up to 10 seconds for the second notification, which follows the image
        // download. The list is synchronized because observers may be called on another thread.
        long end = System.currentTimeMillis() + 10000;
        while (told.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        synchronized (told) {
            assertEquals(2, told.size());
            // The second notification carries the stationItems list itself.
            assertSame(feed.stationItems, told.get(1));
        }
        assertTrue(feed.imagesLoaded);
        // The loaded lock-screen image is kept in the shared bitmap cache under its URL.
        assertNotNull(BitmapCacheManager.getInstance().getBitmapFromMemCache(url));
    }

    @Test
    public void repeatedParseReplacesStationsAndErrorDocumentKeepsThem() {
        String xml = doc(String.format(TWO_STATIONS, ""), "<userID>42</userID>");
        InitFeed feed = parse(xml);
        // Parsing the same document twice still gives two stations, so a parse replaces the list
        // rather than appending to it.
        feed.parseData(new InputSource(new StringReader(xml)));
        assertEquals(2, feed.getTotalStations());

        // An error document sets error and toastMessage but keeps userId 42, since the non-numeric
        // "none" is not taken, and keeps the stations parsed before.
        feed.parseData(new InputSource(new StringReader("<init><error message=\"Down\"/><userID>none</userID></init>")));
        assertTrue(feed.error);
        assertEquals("Down", feed.toastMessage);
        assertEquals(42, feed.userId);
        assertEquals(2, feed.getTotalStations());
    }

    @Test
    public void malformedDocumentIsReportedAsAnErrorWithNoStationToFind() {
        InitFeed feed = new InitFeed();
        final ArrayList<Object> told = new ArrayList<Object>();
        feed.addObserver((o, arg) -> told.add(arg));
        // With unterminated XML, the feed sets error and notifies exactly once.
        feed.parseData(new InputSource(new StringReader("<init><stations>")));
        assertTrue(feed.error);
        assertEquals(1, told.size());
        assertNull(feed.getStation("knw"));
    }

    @Test
    public void locationWithoutSavedChoiceIsTheDefault() {
        InitFeed feed = parse(doc(String.format(TWO_STATIONS, ""), ""));
        // With nothing saved, station 1 shows its first split, knw-oslo, and reports that no
        // location is set.
        assertEquals("knw-oslo", feed.getStation(1).getAttribute("id"));
        assertEquals(false, feed.getStation(1).isLocationSet());
        assertEquals("knw", feed.getStation(0).getAttribute("id"));
    }

    @Test
    public void unknownLoginTypeIsKeptAndUnparseableExpiryIsNow() {
        // The first parse sets DISABLED. The second parse's unknown "sometimes" leaves it
        // unchanged, and its unparseable expiry becomes a time between before and the check.
        InitFeed feed = parse(doc("", "<appLoginType>disabled</appLoginType>"));
        long before = System.currentTimeMillis();
        feed.parseData(new InputSource(new StringReader(doc("",
                "<appLoginType>sometimes</appLoginType><expireTime>tomorrow</expireTime>"))));
        assertEquals(SettingsItem.AppLoginType.DISABLED, feed.settingsItem.appLoginType);
        long expiry = feed.settingsItem.expireTime.getTime();
        assertTrue(expiry >= before && expiry <= System.currentTimeMillis());
    }

    @Test
    public void previousAndNextWrapOverNonRadioStations() {
        InitFeed feed = parse(doc("<station id=\"a\" type=\"radio\"/><station id=\"b\" type=\"podcast\"/>"
                + "<station id=\"c\" type=\"Radio\"/><station id=\"d\" type=\"podcast\"/>", ""));
        // Only types matching radio, in any case, count here (a and c), so next and previous
        // alternate between them and wrap. Previous of an unknown id is the last radio station, c.
        assertEquals("a", feed.getNextStationId("c"));
        assertEquals("c", feed.getNextStationId("a"));
        assertEquals("c", feed.getPreviousStationId("a"));
        assertEquals("a", feed.getPreviousStationId("c"));
        assertEquals("c", feed.getPreviousStationId("unknown"));
        assertEquals(2, feed.getTotalRadioStations());
        assertArrayEquals(new StationItem[] {feed.getStation(0), feed.getStation(2)}, feed.getRadioStations());

        // with no radio station (and one without a type) the walk comes back round and finds none
        feed = parse(doc("<station id=\"a\" type=\"podcast\"/><station id=\"b\"/>", ""));
        assertEquals(0, feed.getTotalRadioStations());
        // With no radio station, both lookups return null.
        assertNull(feed.getNextStationId("a"));
        assertNull(feed.getPreviousStationId("a"));
    }
}
