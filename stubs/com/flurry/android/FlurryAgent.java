// Stand-in for Flurry's FlurryAgent (the versions on Maven Central lack the members called here).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Keeps the settings it is given and logs each session, page view and event.
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static String apiKey;
    private static String userId;
    private static boolean captureUncaughtExceptions;

    public static void setCaptureUncaughtExceptions(boolean capture) {
        captureUncaughtExceptions = capture;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Context context, String key) {
        apiKey = key;
        Log.d(TAG, "init " + key + " user " + userId + " capture exceptions " + captureUncaughtExceptions);
    }

    public static void onPageView() {
        Log.d(TAG, apiKey + " page view");
    }

    public static void logEvent(String eventId) {
        Log.d(TAG, apiKey + " event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.d(TAG, apiKey + " event " + eventId + " " + parameters);
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, apiKey + " end session " + context.getClass().getSimpleName());
    }
}
