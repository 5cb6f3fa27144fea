/*
 * Checks the URLs APIManager builds from its static base URL, device id and app id, with device id
 * "dev" and app id "knw". The init URL also carries location, advertising id, an MD5 fingerprint
 * and the network operator name. The instream and listen URLs take some segments only when their
 * values are given.
 */
package com.bratebex.listen.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bratebex.listen.ListenMainApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * APIManager's URLs in the app Robolectric starts from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class APIManagerTest {

    /**
     * Oslo coordinates, rebuilt before each test.
     */
    private Location location;

    @Before
    public void setUp() {
        // These setters change static state, so each test sets them again to the same values.
        APIManager.setApiUrl("http://api.test/v1/");
        APIManager.setDeviceId("dev");
        APIManager.setAppId("knw");
        location = new Location("gps");
        location.setLatitude(59.91);
        location.setLongitude(10.75);
    }

    @Test
    public void initUrlCarriesSavedLocationAdvertisingIdFingerprintAndCarrier() throws Exception {
        ListenMainApplication app = ListenMainApplication.getInstance();
        // The advertising id and operator name are read from the application. The space in "Telia
        // Norge" appears as %20 in the URL.
        app.androidAdvertisingID = "ad-id";
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Telia Norge");
        Locale locale = Locale.getDefault();
        // The fingerprint ends in the locale tag, so the test fixes it at en-gb. The finally block
        // restores the default locale for later tests.
        Locale.setDefault(Locale.UK);
        try {
            // MD5 of "<OS release>,Android,en-gb", formatted as 32 lowercase hex digits.
            // BigInteger with signum 1 keeps the value positive, and %032x keeps any leading
            // zeros.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest((Build.VERSION.RELEASE + ",Android,en-gb").getBytes())));

            // The two-argument form writes "0,0" for a null location and has no fingerprint
            // segment.
            assertEquals("http://api.test/v1/init/dev/knw_and/0,0/5/ad-id/Telia%20Norge", APIManager.getInitUrl(null, 5));
            // The three-argument form appends the fingerprint followed by ",ref", the third
            // argument.
            assertEquals("http://api.test/v1/init/dev/knw_and/59.91,10.75/5/ad-id/" + md5 + ",ref/Telia%20Norge",
                    APIManager.getInitUrl(location, 5, "ref"));
            // The location is null here, yet the test expects 59.91,10.75 from the previous call,
            // and a null third argument becomes "0".
            assertEquals("http://api.test/v1/init/dev/knw_and/59.91,10.75/-1/ad-id/" + md5 + ",0/Telia%20Norge",
                    APIManager.getInitUrl(null, -1, null));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void instreamUrlWithAndWithoutTriggerCountAndLocation() {
        // A trigger count of 3 adds its own segment after "song", and the location fills the last
        // segment.
        assertEquals("http://api.test/v1/instream/dev/knw_and/song/3/ams/aim/c1/1700/59.91,10.75",
                APIManager.getInstreamUrl("song", "ams", "aim", "c1", 3, "1700", location));
        // A count of 0 drops that segment, and a null location becomes "0,0".
        assertEquals("http://api.test/v1/instream/dev/knw_and/song/ams/aim/c1/1700/0,0",
                APIManager.getInstreamUrl("song", "ams", "aim", "c1", 0, "1700", null));
    }

    @Test
    public void listenUrlNamesTheStationWithAndWithoutAUser() {
        // true/true selects "hq" and "wifi", and -1 adds no trailing segment. false/false selects
        // "sq" and "cellular", and 5 is appended as the last segment.
        assertEquals("http://api.test/v1/listen/dev/knw_and/ams/hq/wifi", APIManager.getListenUrl("ams", true, true, -1));
        assertEquals("http://api.test/v1/listen/dev/knw_and/ams/sq/cellular/5", APIManager.getListenUrl("ams", false, false, 5));
    }
}
