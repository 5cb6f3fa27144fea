// Stand-in for Google Play services' Google Analytics Tracker (not served on Maven Central).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps its tracking id and screen name and logs each hit with them.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.d(GoogleAnalytics.TAG, trackingId + " advertising id collection " + enabled);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        Log.d(GoogleAnalytics.TAG, trackingId + " auto activity tracking " + enabled);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("trackingId", trackingId);
        if (screenName != null) {
            hit.put("screenName", screenName);
        }
        Log.d(GoogleAnalytics.TAG, "hit " + hit);
    }
}
