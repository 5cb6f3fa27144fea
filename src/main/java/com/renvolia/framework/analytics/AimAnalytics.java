package com.renvolia.framework.analytics;

import android.content.Context;

import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The framework's own analytics client. Each call records an event (type, values, time,
 * installation id, app name and version, audio mode where given) in a queue. Once
 * startDispatch() has been called, the queue is posted to the endpoint as a JSON array after
 * every new event, on one background thread; events a failed post did not deliver stay queued
 * and go with the next post.
 */
public class AimAnalytics {

    private static final MediaType JSON = MediaType.parse("application/json");

    private final String endpointUrl;
    private final String installationId;
    private final String appName;
    private final String appVersion;

    private final List<JSONObject> queue = new ArrayList<JSONObject>();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AimAnalytics");
        thread.setDaemon(true);
        return thread;
    });

    /** Types kept; null keeps all. */
    private volatile Set<String> enabledEventTypes = null;
    private volatile boolean dispatching = false;

    public AimAnalytics(final String endpointUrl, final Context context) {
        this.endpointUrl = endpointUrl;
        installationId = Installation.id(context);
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        appVersion = Utils.getVersionName(context, getClass());
    }

    /**
     * Keeps only the event types named in the comma-separated list; a null list keeps all.
     */
    public void initEnabledEventTypes(final String types) {
        if (types == null) {
            enabledEventTypes = null;
            return;
        }
        Set<String> set = new HashSet<String>();
        for (String type : types.split(",")) {
            if (type.trim().length() > 0) set.add(type.trim());
        }
        enabledEventTypes = set;
    }

    public void appStart(final String version, final String packageName) {
        record("appStart", null, "version", version, "package", packageName);
    }

    public void appStop() {
        record("appStop", null);
    }

    public void appCrash(final String message) {
        record("appCrash", null, "message", message);
    }

    public void appEnterForeground() {
        record("appEnterForeground", null);
    }

    public void appEnterBackground() {
        record("appEnterBackground", null);
    }

    public void sessionStart() {
        record("sessionStart", null);
    }

    public void sessionStop(final String duration) {
        record("sessionStop", null, "duration", duration);
    }

    public void pageWillDisappear(final String page) {
        record("pageWillDisappear", null, "page", page);
    }

    public void streamStart(final String name, final AudioMode mode) {
        record("streamStart", mode, "name", name);
    }

    public void streamStop(final String duration, final AudioMode mode) {
        record("streamStop", mode, "duration", duration);
    }

    public void streamError(final String error, final String station, final AudioMode mode) {
        record("streamError", mode, "error", error, "station", station);
    }

    public void podcastStart(final String name, final AudioMode mode) {
        record("podcastStart", mode, "name", name);
    }

    public void podcastStop(final String duration, final AudioMode mode) {
        record("podcastStop", mode, "duration", duration);
    }

    public void volumeUp(final float volume) {
        record("volumeUp", null, "volume", (double) volume);
    }

    public void volumeDown(final float volume) {
        record("volumeDown", null, "volume", (double) volume);
    }

    public void advertAppear(final String advertId) {
        record("advertAppear", null, "advertId", advertId);
    }

    public void advertClick(final String advertId, final String url) {
        record("advertClick", null, "advertId", advertId, "url", url);
    }

    /**
     * Sends what is queued now, and from then on after every new event.
     */
    public void startDispatch() {
        dispatching = true;
        sender.execute(this::send);
    }

    /** values: name, value, name, value... (a null value leaves the name out) */
    private void record(final String type, final AudioMode mode, final Object... values) {
        if (enabledEventTypes != null && !enabledEventTypes.contains(type)) return;
        try {
            JSONObject event = new JSONObject();
            event.put("id", AnalyticsUtils.getEventId());
            event.put("type", type);
            event.put("time", System.currentTimeMillis());
            event.put("installationId", installationId);
            event.put("appName", appName);
            event.put("appVersion", appVersion);
            if (mode != null) event.put("audioMode", mode.name());
            for (int i = 0; i < values.length; i += 2) {
                event.put((String) values[i], values[i + 1]);
            }
            synchronized (queue) {
                queue.add(event);
            }
        }
        catch (Exception e) {
            Log.e("AIM Analytics: " + e.getMessage());
        }
        if (dispatching) sender.execute(this::send);
    }

    /** Runs on the sender thread only, so the first count events are still the ones posted. */
    private void send() {
        JSONArray batch;
        int count;
        synchronized (queue) {
            if (queue.isEmpty()) return;
            batch = new JSONArray(queue);
            count = queue.size();
        }
        try {
            Request request = new Request.Builder().url(endpointUrl).post(RequestBody.create(JSON, batch.toString())).build();
            Response response = client.newCall(request).execute();
            response.body().close();
            if (!response.isSuccessful()) {
                Log.e("AIM Analytics dispatch failed: HTTP " + response.code());
                return;
            }
            synchronized (queue) {
                queue.subList(0, count).clear();
            }
        }
        catch (Exception e) {
            Log.e("AIM Analytics dispatch failed: " + e.getMessage());
        }
    }
}
