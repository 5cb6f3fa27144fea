/*
 * Sends page-view hits as GET requests on a single background thread. Each viewPage call queues
 * one request that adds the configured id, the page name and the installation id to the base URL
 * as query parameters. A failure is logged and not retried.
 */
package com.renvolia.framework.analytics;

import android.content.Context;

import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports page views to the Nielsen URL: a GET carrying the app id, the page name and the
 * installation id as query parameters, sent on a background thread.
 */
public class NielsenAnalytics {

    private final String url;
    private final String id;
    private final String installationId;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * With one thread, hits go out one at a time in call order, and as a daemon thread it does not
     * keep the process alive.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "NielsenAnalytics");
        thread.setDaemon(true);
        return thread;
    });

    public NielsenAnalytics(final String url, final String id, final Context context) {
        this.url = url;
        this.id = id;
        installationId = Installation.id(context);
    }

    public void viewPage(final String pageName) {
        // viewPage returns at once; all network work runs on the sender thread.
        sender.execute(() -> {
            try {
                // HttpUrl.get throws on a malformed base URL, which the catch below logs; the
                // builder encodes values, so the page "Now Playing" becomes page=Now%20Playing.
                HttpUrl pageUrl = HttpUrl.get(url).newBuilder().addQueryParameter("id", id)
                        .addQueryParameter("page", pageName).addQueryParameter("uid", installationId).build();
                Response response = client.newCall(new Request.Builder().url(pageUrl).build()).execute();
                // The body is closed to release the connection, and the response status is not
                // checked.
                response.body().close();
            }
            catch (Exception e) {
                Log.e("Nielsen page view failed: " + e.getMessage());
            }
        });
    }
}
