// Stand-in for Google Play services' GoogleCloudMessaging (not served on Maven Central).
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

/**
 * Push registration: register() makes a new token for the sender and this app.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private final String packageName;

    private GoogleCloudMessaging(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * Blocking, like the real call; declared to throw IOException as the real network call does.
     */
    public String register(String senderId) throws IOException {
        String token = senderId + ":" + packageName + ":" + UUID.randomUUID().toString().replace("-", "");
        Log.d("GoogleCloudMessaging", "registered " + token);
        return token;
    }
}
