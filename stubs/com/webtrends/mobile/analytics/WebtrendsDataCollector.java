// Stand-in for the Webtrends mobile SDK's WebtrendsDataCollector (not on Maven Central).
package com.webtrends.mobile.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Logs each event it is given with the app it was configured for.
 */
public class WebtrendsDataCollector {

    private static final String TAG = "Webtrends";

    private static WebtrendsDataCollector instance;

    String packageName;

    public static synchronized WebtrendsDataCollector getInstance() {
        if (instance == null) {
            instance = new WebtrendsDataCollector();
        }
        return instance;
    }

    /**
     * Events are only logged here and the declared exception is never thrown; the Webtrends SDK
     * sends events to its data collection server.
     */
    public void onApplicationStart(String applicationName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException {
        Log.d(TAG, packageName + " application start " + applicationName + " " + customData);
    }

    public void onActivityEnd(String activityName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException {
        Log.d(TAG, packageName + " activity end " + activityName + " " + customData);
    }

    public void onScreenView(String eventPath, String description, String type, Map<String, String> customData, String contentGroup) throws IllegalWebtrendsParameterValueException {
        Log.d(TAG, packageName + " screen view " + eventPath + " " + description + " " + type + " " + customData + " " + contentGroup);
    }
}
