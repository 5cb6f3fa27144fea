// Stand-in for the Cast companion library's VideoCastManager (not served on Maven Central). It also plays the Cast
// device: selecting a route on the MediaRouter stand-in connects it and starts a receiver session; it then holds the
// loaded media and plays, pauses, seeks and stops it, its position advancing with SystemClock, and tells its
// consumers of each change on the calling thread. The device cannot decode media, so a run tells it the duration of
// what it plays (setMediaDuration); until then the duration is unknown (0) and the media plays on without end.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoCastManager {

    private static final String TAG = "VideoCastManager";
    private static VideoCastManager instance;

    private final CastConfiguration configuration;
    private final List<VideoCastConsumerImpl> consumers = new CopyOnWriteArrayList<VideoCastConsumerImpl>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRouter.RouteInfo device;
    private String sessionId;
    private MediaInfo media;
    private int state = MediaStatus.PLAYER_STATE_IDLE;
    private long position;
    private long changedAt;
    private long duration;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            synchronized (VideoCastManager.this) {
                if (state != MediaStatus.PLAYER_STATE_PLAYING) {
                    return;
                }
                setState(MediaStatus.PLAYER_STATE_IDLE, duration);
            }
            log("media finished");
            statusUpdated();
        }
    };

    private VideoCastManager(Context context, CastConfiguration configuration) {
        this.configuration = configuration;
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(configuration.getApplicationId()))
                .build();
        MediaRouter.getInstance(context).addCallback(selector, new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                connect(route);
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                disconnect();
            }
        }, 0);
    }

    /**
     * Each call here builds a new manager, registers one more MediaRouter callback and replaces
     * the previous instance; the library creates its instance only on the first call and returns
     * that one afterwards.
     */
    public static synchronized VideoCastManager initialize(Context context, CastConfiguration configuration) {
        instance = new VideoCastManager(context, configuration);
        return instance;
    }

    /**
     * Before initialize() this returns null, whereas the library throws IllegalStateException.
     */
    public static synchronized VideoCastManager getInstance() {
        return instance;
    }

    public void addVideoCastConsumer(VideoCastConsumerImpl consumer) {
        if (!consumers.contains(consumer)) {
            consumers.add(consumer);
        }
    }

    public void removeVideoCastConsumer(VideoCastConsumerImpl consumer) {
        consumers.remove(consumer);
    }

    /**
     * The device connects, then launches the receiver application, which opens the session media requests need.
     */
    private void connect(MediaRouter.RouteInfo route) {
        disconnect();
        synchronized (this) {
            device = route;
        }
        log("connected to " + route.getName());
        for (VideoCastConsumerImpl consumer : consumers) {
            consumer.onConnected();
        }
        String session = UUID.randomUUID().toString();
        synchronized (this) {
            sessionId = session;
        }
        ApplicationMetadata app = new ApplicationMetadata();
        for (VideoCastConsumerImpl consumer : consumers) {
            consumer.onApplicationConnected(app, session, true);
        }
    }

    private void disconnect() {
        synchronized (this) {
            if (device == null) {
                return;
            }
            log("disconnected from " + device.getName());
            device = null;
            sessionId = null;
            media = null;
            duration = 0;
            setState(MediaStatus.PLAYER_STATE_IDLE, 0);
        }
        for (VideoCastConsumerImpl consumer : consumers) {
            consumer.onDisconnected();
        }
    }

    public synchronized boolean isConnected() {
        return device != null;
    }

    public synchronized int getPlaybackStatus() {
        return state;
    }

    /**
     * The customData argument is ignored here, whereas the library sends it to the receiver with
     * the load request.
     */
    public void loadMedia(MediaInfo media, boolean autoPlay, int position, JSONObject customData)
            throws TransientNetworkDisconnectionException, NoConnectionException {
        boolean loaded = media.getContentId() != null && media.getContentId().length() > 0;
        synchronized (this) {
            checkSession();
            if (loaded) {
                this.media = media;
                duration = 0;
                setState(autoPlay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, position);
            }
        }
        log("load " + media.getContentId() + (loaded ? "" : " failed"));
        for (VideoCastConsumerImpl consumer : consumers) {
            consumer.onMediaLoadResult(loaded ? CastStatusCodes.SUCCESS : CastStatusCodes.INVALID_REQUEST);
        }
        if (loaded) {
            for (VideoCastConsumerImpl consumer : consumers) {
                consumer.onRemoteMediaPlayerMetadataUpdated();
            }
            statusUpdated();
        }
    }

    public void play() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        synchronized (this) {
            checkSession();
            if (state != MediaStatus.PLAYER_STATE_PAUSED) {
                return;
            }
            setState(MediaStatus.PLAYER_STATE_PLAYING, position);
        }
        statusUpdated();
    }

    public void pause() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        synchronized (this) {
            checkSession();
            if (state != MediaStatus.PLAYER_STATE_PLAYING) {
                return;
            }
            setState(MediaStatus.PLAYER_STATE_PAUSED, currentPosition());
        }
        statusUpdated();
    }

    public void seek(int position) throws TransientNetworkDisconnectionException, NoConnectionException {
        synchronized (this) {
            checkSession();
            if (state == MediaStatus.PLAYER_STATE_IDLE) {
                return;
            }
            setState(state, Math.max(0, duration > 0 ? Math.min(position, duration) : position));
        }
        statusUpdated();
    }

    public void stop() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
        synchronized (this) {
            checkSession();
            media = null;
            duration = 0;
            setState(MediaStatus.PLAYER_STATE_IDLE, 0);
        }
        statusUpdated();
    }

    public synchronized boolean isRemoteMediaLoaded() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return media != null && state != MediaStatus.PLAYER_STATE_IDLE;
    }

    public synchronized boolean isRemoteMediaPlaying() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return state == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public synchronized boolean isRemoteMediaPaused() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return state == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public synchronized MediaInfo getRemoteMediaInformation() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return media;
    }

    public synchronized long getMediaDuration() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return duration;
    }

    public synchronized long getCurrentMediaPosition() throws TransientNetworkDisconnectionException, NoConnectionException {
        checkSession();
        return currentPosition();
    }

    /**
     * The duration of the loaded media in ms, as the receiver learns it from the stream. Playing stops at its end.
     */
    public synchronized void setMediaDuration(long duration) {
        long now = currentPosition();
        this.duration = duration;
        setState(state, duration > 0 ? Math.min(now, duration) : now);
    }

    /**
     * NoConnectionException for a missing session is the only failure this stub raises;
     * TransientNetworkDisconnectionException and CastException are never thrown, unlike the
     * library, which throws the former while a suspended connection is being recovered.
     */
    private void checkSession() throws NoConnectionException {
        if (sessionId == null) {
            throw new NoConnectionException("No receiver session");
        }
    }

    private long currentPosition() {
        long now = state == MediaStatus.PLAYER_STATE_PLAYING ? position + SystemClock.elapsedRealtime() - changedAt : position;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /**
     * Called holding the lock. While playing media of known duration, the end is scheduled on the main looper.
     */
    private void setState(int state, long position) {
        this.state = state;
        this.position = position;
        changedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(endOfMedia);
        if (state == MediaStatus.PLAYER_STATE_PLAYING && duration > 0) {
            handler.postDelayed(endOfMedia, duration - position);
        }
    }

    private void statusUpdated() {
        for (VideoCastConsumerImpl consumer : consumers) {
            consumer.onRemoteMediaPlayerStatusUpdated();
        }
    }

    private void log(String message) {
        if (configuration.isDebugEnabled()) {
            Log.d(TAG, message);
        }
    }
}
