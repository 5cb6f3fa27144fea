/*
 * Bridges the app's audio player to a Cast receiver through the cast companion library's
 * VideoCastManager, exposing play, pause, seek and playlist controls over one shared singleton.
 * initialise() sets up the cast manager, a media-route scan and a bound notification service.
 * cast() and castOnDemand() load media, optionally playing a pre-roll item first and holding the
 * real item until the receiver goes idle. Receiver callbacks flow into updatePlayerStatus(), which
 * posts player states to the main thread through a handler that fans out to the live listener, the
 * on-demand listener and every registered AudioEventListener. A one-second timer reports progress,
 * saves resume positions and raises pre-roll quartile events.
 */
package com.renvolia.framework.chromecast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.images.WebImage;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.renvolia.framework.R;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.MediaButtonConfig;
import com.renvolia.framework.player.OnDemandInfo;
import com.renvolia.framework.player.OnDemandInfoManager;
import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.PreRollListener;
import com.renvolia.framework.player.StreamingApplication;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Extends Observable so that route detection and connect or disconnect changes reach observers as
 * ConnectionState values. Player states travel by a separate path, through updateAndPostState().
 */
public class AimChromecast extends Observable implements AimChromecastService.AimChromecastServiceInterface {

    private final static String TAG = "AimChromecast";

    /**
     * Created lazily by getInstance(); the service connection also registers this shared instance
     * as the service's listener.
     */
    private static AimChromecast instance;
    private Context context;
    private VideoCastManager mCastManager;
    private MediaRouter mMediaRouter;
    private AimCastConsumer mCastConsumer;
    private MediaInfo mSelectedMedia;
    private AudioServiceListener listener;
    /**
     * Opened in initialise() and set to null by cleanUp(), so callers that use it directly must
     * allow for null.
     */
    public OnDemandInfoManager infoManager;
    private Timer mProgresssTimer;
    /**
     * Last state posted through updateAndPostState(); UpdateProgressTask reads it to skip ticks
     * while buffering.
     */
    private StreamingApplication.PlayerState mPlaybackState;
    private PreRollListener preRollListener;
    private CastRunnable castRunnable;
    private ChromecastOnDemandListener odListener;
    private AimPlayerNotification.Builder notificationBuilder;
    /**
     * Set when stop() sends a stop to the receiver and cleared on the next IDLE status or in
     * playbackComplete(), so repeated stop() calls in between do nothing.
     */
    private boolean isStopping;
    /**
     * True from just before loadMedia() until the receiver reports buffering, paused or playing,
     * so the IDLE status that comes before a load neither posts IDLE nor releases the pending
     * item.
     */
    private boolean streamIsStarting;
    private MediaButtonConfig mediaButtonConfig;
    private MediaButtonConfig mediaButtonOnDemandConfig;
    private String chromecastApplicationId;
    /**
     * Updated by the cast consumer's connect and disconnect callbacks and passed to observers at
     * the same time.
     */
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    /**
     * True between onConnected() and onApplicationConnected(); during that window a
     * NoConnectionException in the cast worker shows a getting-ready toast instead of an error
     * state.
     */
    private boolean gettingReady = false;
    private AimChromecastService mChromecastService;
    /**
     * Gates every call into mChromecastService; until the binding completes, or after cleanUp(),
     * the notification methods here do nothing.
     */
    private boolean mServiceBound;

    public void updateNotification(int icon, Bitmap largeIcon) {
        if (mServiceBound) {
            mChromecastService.updateNotification(icon, largeIcon);
        }
    }

    public void updateNotification(int icon, Bitmap largeIcon, String title, String subtitle) {
        if (mServiceBound) {
            mChromecastService.updateNotification(icon, largeIcon, title, subtitle);
        }
    }

    public void updateNotification(int icon, Bitmap largeIcon, String title, String subtitle, String line3) {
        if (mServiceBound) {
            mChromecastService.updateNotification(icon, largeIcon, title, subtitle, line3);
        }
    }

    public void updateNotification() {
        if (mServiceBound) {
            mChromecastService.updateNotification();
        }
    }

    /**
     * The stream media buttons are registered before the notification is built, so it is created
     * with them in place.
     */
    public void initNotification(Class targetActivityClass, String title, Object data, boolean useNewBehaviour, boolean showInForeground) {
        if (mServiceBound) {
            mChromecastService.addMediaButtons(mediaButtonConfig);
            mChromecastService.initNotification(targetActivityClass, title, data, useNewBehaviour, showInForeground);
        }
    }

    /**
     * Same as the live variant, but it registers the on-demand button set before building the
     * notification.
     */
    public void initNotificationOnDemand(Class targetActivityClass, String title, Object data, boolean useNewBehaviour, boolean showInForeground) {
        if (mServiceBound) {
            mChromecastService.addOnDemandMediaButtons(mediaButtonOnDemandConfig);
            mChromecastService.initNotificationOnDemand(targetActivityClass, title, data, useNewBehaviour, showInForeground);
        }
    }

    public void initNotificationOnDemand(Class targetActivityClass, String title, Object data) {
        if (mServiceBound) {
            mChromecastService.addOnDemandMediaButtons(mediaButtonOnDemandConfig);
            mChromecastService.initNotificationOnDemand(targetActivityClass, title, data);
        }
    }

    /**
     * Shows the notification only while remote media is playing; in any other state it cancels the
     * notification instead, so a stale one is not left behind.
     */
    public void showNotification(String tickerText) {

        if (!mServiceBound) {
            return;
        }

        if (isPlaying()) {
            mChromecastService.showNotification(tickerText);
        } else {
            cancelNotification();
        }

    }

    private void cancelNotification() {
        if (mServiceBound) {
            mChromecastService.cancelNotification();
        }
    }

    public void hideNotification() {
        cancelNotification();
    }

    /**
     * Creates the instance on the first call. A subclass instance made through the protected
     * constructor is never returned here.
     */
    public static AimChromecast getInstance() {
        if (null == instance) {
            instance = new AimChromecast();
        }
        return instance;
    }

    protected AimChromecast() {
    }

    private final CopyOnWriteArrayList<AudioEventListener> listeners = new CopyOnWriteArrayList<AudioEventListener>();

    /**
     * Duplicates are ignored, so each listener gets at most one call per event. The copy-on-write
     * list lets fireAudioEvent() iterate while listeners are added or removed.
     */
    public void addAudioEventListener(AudioEventListener toAdd) {
        if (listeners.contains(toAdd)) {
            return;
        }
        listeners.add(toAdd);
    }

    public void removeAudioEventListener(AudioEventListener toRemove) {
        listeners.remove(toRemove);
    }

    /**
     * The listener must provide a Context; it is kept both as the state receiver and, cast to
     * Context, by the cast worker. A null application id falls back to a built-in id, used both in
     * the cast configuration and in the route selector so that scanning and connecting agree.
     */
    public void initialise(AudioServiceListener listener, String chromecastApplicationId, Class chromeCastServiceClass) {

        Log.d(TAG, "initialise()");

        this.context = listener.getContext();

        infoManager = OnDemandInfoManager.getInstance(context);
        // Opens the store of saved on-demand positions, which the progress task writes and
        // isPlayed() reads; cleanUp() closes it.
        infoManager.openDb();

        notificationBuilder = new AimPlayerNotification.Builder();

        // Configure Cast Device Manager
        CastConfiguration options = new CastConfiguration.Builder(chromecastApplicationId != null ? chromecastApplicationId : "CC1AD845")
                .enableDebug()
                .enableLockScreen()
                .enableNotification()
                .build();
        this.chromecastApplicationId = chromecastApplicationId;

        mCastManager = VideoCastManager.initialize(this.context, options);
        mCastConsumer = new AimCastConsumer();
        mCastManager.addVideoCastConsumer(mCastConsumer);

        this.listener = listener;

        mMediaRouter = MediaRouter.getInstance(context);
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(chromecastApplicationId != null ? chromecastApplicationId : "CC1AD845"))
                .build();
        // Active scanning makes routes appear promptly, which drives the auto-rejoin logic in
        // onRouteAdded().
        mMediaRouter.addCallback(selector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);

        mPlaybackState = StreamingApplication.PlayerState.IDLE;

        //Bind to Chromecast Service
        Intent intent;
        if (chromeCastServiceClass == null) {
            intent = new Intent(context, AimChromecastService.class);
        } else {
            intent = new Intent(context, chromeCastServiceClass);
        }
        // Started and then bound, so the service is not tied only to this binding; a
        // caller-supplied service class replaces the default one.
        context.startService(intent);
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        initialised = true;
    }

    /**
     * Connects the service to this singleton: once bound, it receives the shared notification
     * builder and this instance as its listener.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AimChromecastService.ChromecastBinder binder = (AimChromecastService.ChromecastBinder) service;
            mChromecastService = binder.getService();
            mChromecastService.setNotificationBuilder(notificationBuilder);
            mChromecastService.setListener(AimChromecast.getInstance());
            mServiceBound = true;
        }
    };

    /**
     * Runs on the Timer's own thread about once a second. It converts position and duration into a
     * whole percentage for the listeners, raises pre-roll quartile states and saves the resume
     * position in the info store.
     */
    private class UpdateProgressTask extends TimerTask {

        @Override
        public void run() {
            if (mPlaybackState == StreamingApplication.PlayerState.BUFFERING) {
                return;
            }

            // A duration of zero or less, including the -1 that getOnDemandDuration() returns on a
            // connection error, ends the tick here so the division below never runs with it.
            if (!mCastManager.isConnected()) {
                return;
            }

            int duration = getOnDemandDuration();
            if (duration <= 0) {
                return;
            }

            try {
                long position = getOnDemandPosition();
                // Truncated to a whole number: 46,800 of 180,000 ms gives 26, while 45,000 gives
                // exactly 25, which does not yet pass the "> 25" check.
                int percentPlayed = (int) (((float) position / duration) * 100.0f);

                Log.d(TAG, "percentPlayed: " + percentPlayed);

                if (odListener != null) {
                    odListener.setProgressPercent(percentPlayed);
                }
                if (preRollPlaying) {
                    if (preRollListener != null) {
                        preRollListener.setProgressPercent(percentPlayed);
                    }
                    // Each quartile can only follow the one before it, so every state is posted
                    // once per pre-roll even though the percentage is checked every second. A jump
                    // from 20 to 80 percent moves just one step per tick.
                    if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_STARTED && percentPlayed > 25) {
                        preRollState = StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE;
                        updateAndPostState(preRollState, "");
                    } else if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE && percentPlayed > 50) {
                        preRollState = StreamingApplication.PlayerState.PRE_ROLL_MIDPOINT;
                        updateAndPostState(preRollState, "");
                    } else if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_MIDPOINT && percentPlayed > 75) {
                        preRollState = StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE;
                        updateAndPostState(preRollState, "");
                    }
                }

                if (infoManager != null && isPlaying()) {
                    // The "media_id" key that castOnDemand() stores lets saved progress be keyed
                    // by the playlist item id; when it is absent, the content URL is used instead.
                    String mediaId = mSelectedMedia.getMetadata().getString("media_id");
                    infoManager.updateOnDemandInfo(mediaId != null ? mediaId : mSelectedMedia.getContentId(), (int) position, duration);
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Live streams have no progress to report, so no timer runs for them, except during a
     * pre-roll, which counts as live but needs quartile tracking.
     */
    private void restartTrickplayTimer() {

        Log.d(TAG, "restartTrickplayTimer()");

        if (isLive() && !isPreRollPlaying()) {
            return;
        }

        stopTrickplayTimer();

        // A cancelled java.util.Timer cannot be reused, so each restart makes a new one after
        // cancelling the old one.
        mProgresssTimer = new Timer();
        mProgresssTimer.scheduleAtFixedRate(new UpdateProgressTask(), 100, 1000);
    }

    private void stopTrickplayTimer() {
        if (mProgresssTimer != null) {
            mProgresssTimer.cancel();
        }
    }

    /**
     * Items for on-demand playback; castOnDemand() reads the entry at playlistIdx. It is replaced
     * by setSelectedStreamList() and, during a pre-roll, by a one-item list holding the pre-roll.
     */
    private ArrayList<OnDemandItem> playlist = null;
    private int playlistIdx = 0;
    public boolean initialised = false;
    private boolean loop = false;
    private boolean ignorePlayed = false;
    /**
     * An item counts as played once its saved position reaches this percentage of its duration;
     * this is used only when ignorePlayed is set.
     */
    private int playedPercent = 90;
    /**
     * Seek steps in milliseconds, the unit the cast manager uses for positions: forward jumps five
     * minutes and rewind jumps back fifteen seconds.
     */
    private int forwardSeekDuration = 300000;
    private int rewindSeekDuration = 15000;

    /**
     * These, together with pendingMedia and pendingCustomData below, hold the arguments of a
     * cast() call that was held back behind a pre-roll, so the IDLE branch of updatePlayerStatus()
     * can replay it unchanged.
     */
    protected boolean pendingShouldStartPlayback;
    protected int pendingStartPoint;
    /**
     * Remembers the last chosen route and rejoins it when it reappears, and tells observers that a
     * device was detected.
     */
    private MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteSelected(router, route);

            // Persist this route ID for auto-join purposes
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("last_selected_route", router.getSelectedRoute().getId())
                    .apply();
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteAdded(router, route);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String lastSelectedRouteId = prefs.getString("last_selected_route", null);
            boolean isConnected = prefs.getBoolean("connected", false);

            if (lastSelectedRouteId != null) {
                String description = route.getDescription();

                // The description is checked case-insensitively for either phrase, so the saved
                // route is reselected only when its description contains one of them.
                if (route.getId().equals(lastSelectedRouteId)
                        && description != null
                        && (description.toLowerCase().contains("ready to cast") || description.toLowerCase().contains("now casting"))) {
                    mMediaRouter.selectRoute(route);
                }
            }

            // Observers are told DETECTED for every added route, whether or not it was
            // auto-selected.
            setChanged();
            notifyObservers(ConnectionState.DETECTED);
        }
    };

    /**
     * Stops the progress timer and clears isStopping, so a later stop() is not blocked, then posts
     * STOPPED. That post is dropped if the cast manager already reports disconnected.
     */
    private void playbackComplete() {
        stopTrickplayTimer();
        isStopping = false;
        updateAndPostState(StreamingApplication.PlayerState.STOPPED, "");
    }

    /**
     * The error is posted first, while media may still be loaded, and the receiver is then asked
     * to stop.
     */
    private void onCastFailed(int msgId) {
        updateAndPostState(StreamingApplication.PlayerState.ERROR, getString(msgId));
        stop();
    }

    /**
     * Returns an empty string before initialise() has supplied a context.
     */
    private String getString(int res) {
        return context == null ? "" : context.getString(res);
    }

    /**
     * Static and shared by every StateUpdateHandler, so consecutive identical states are passed on
     * to AudioEventListeners only once, even though each post creates a new handler.
     */
    private static StreamingApplication.PlayerState lastState;

    /**
     * Nothing is recorded or posted while disconnected. Otherwise it records the state, refreshes
     * the notification and hands the state to the main looper, so listeners always hear about it
     * on the main thread, even when called from the cast worker or the timer thread.
     */
    public void updateAndPostState(StreamingApplication.PlayerState state, String error) {
        Log.d(TAG, "updateAndPostState(" + state.name() + ")");

        if (!isConnected()) {
            return;
        }

        mPlaybackState = state;

        updateNotification();

        Message msg = new StateUpdateHandler(Looper.getMainLooper(), listener, odListener, listeners).obtainMessage();

        Bundle bundle = new Bundle();
        bundle.putInt("state", StreamingApplication.PlayerState.getValue(state));
        // The live flag is taken at posting time and decides which listener gets the state; during
        // a pre-roll it is true, because isLive() treats the pre-roll as live.
        bundle.putBoolean("live", isLive());
        bundle.putString("error", error);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * A non-null preRollUrl makes the next cast() play that URL first; preRollState steps through
     * STARTED, the quartiles and back to IDLE.
     */
    protected String preRollUrl = null;
    protected boolean preRollPlaying = false;
    private StreamingApplication.PlayerState preRollState = StreamingApplication.PlayerState.IDLE;
    protected MediaInfo pendingMedia = null;
    protected JSONObject pendingCustomData = null;


    /**
     * Two paths. With a pre-roll pending, the real item is stored and a one-item pre-roll playlist
     * is cast in its place. Otherwise any earlier worker is killed, current playback is stopped
     * and a new thread waits for the receiver to go idle before loading the media. Nothing happens
     * while disconnected.
     */
    public void cast(final MediaInfo mediaInfo, final boolean shouldStartPlayback, final int startPoint, final JSONObject customData) {
        if (mCastManager == null || !isConnected()) {
            return;
        }

        Log.d(TAG, "cast()");

        if (preRollUrl != null) {
            try {
                Log.d(TAG, "preRollUrl: " + preRollUrl);

                playlist = new ArrayList<OnDemandItem>();
                playlistIdx = 0;
                OnDemandItem item = new OnDemandItem();
                playlist.add(item);

                item.id = preRollUrl;
                MediaMetadata md = mediaInfo.getMetadata();
                if (md != null) {
                    item.title = md.getString(MediaMetadata.KEY_TITLE);
                    item.description = md.getString(MediaMetadata.KEY_SUBTITLE);
                    List<WebImage> images = md.getImages();
                    if (images != null && images.size() > 0) {
                        // Reuses the first artwork of the real item, so the pre-roll shows the
                        // same image.
                        item.imageUrl = mediaInfo.getMetadata().getImages().get(0).getUrl().toString();
                    }
                }
                item.lqUrl = item.hqUrl = preRollUrl;
                item.mimeType = "audio/mp3";
                // Cleared before castOnDemand() calls back into cast(), so that call takes the
                // direct path instead of setting up another pre-roll.
                preRollUrl = null;

                preRollPlaying = true;

                pendingMedia = mediaInfo;
                pendingCustomData = customData;
                pendingShouldStartPlayback = shouldStartPlayback;
                pendingStartPoint = startPoint;

                // the pre-roll plays from its start; the held item keeps startPoint
                castOnDemand(true, 0, customData);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "preRollUrl: null");

            // Recorded before the worker starts, so play() and isLive() see the new media at once;
            // a playlist URL is swapped for a resolved stream below.
            mSelectedMedia = mediaInfo;

            if (castRunnable != null) {
                castRunnable.kill();
            }

            // Asks the receiver to stop; the worker then waits for the resulting IDLE before
            // loading the new item.
            stop();

            castRunnable = new CastRunnable() {

                @Override
                public void run() {
                    try {
                        if (shouldStartPlayback) {
                            updateAndPostState(StreamingApplication.PlayerState.BUFFERING, "");
                            // Playlist sources, by content type or by file extension, are resolved
                            // to a direct stream URL first. Only the first URL returned is used,
                            // because the loop always breaks after one pass.
                            if (mediaInfo.getContentType().equals("audio/x-scpls") || mediaInfo.getContentId().endsWith(".m3u")) {
                                ArrayList<String> urls = new GetStreamingUrl(((Context) listener).getApplicationContext()).getStreamingUrl(mediaInfo.getContentId());
                                for (String url : urls) {
                                    //Get the url for a valid stream out of the listed urls
                                    String contentType = null;
                                    try {
                                        URL u = new URL(url);
                                        URLConnection uc = u.openConnection();
                                        // Probes the server's reported content type; if the
                                        // connection fails, the type stays null and the stream is
                                        // still built.
                                        contentType = uc.getContentType();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    MediaInfo streamInfo = new MediaInfo.Builder(url)
                                            .setContentType(contentType)
                                            .setStreamType(mediaInfo.getStreamType())
                                            .setMetadata(mediaInfo.getMetadata())
                                            .setCustomData(mediaInfo.getCustomData())
                                            .build();
                                    mSelectedMedia = streamInfo;
                                    break;
                                }
                            }

                            // Polls every 250 ms until the receiver is idle or this worker has
                            // been killed by a newer cast() or by cleanUp(), so an outdated worker
                            // never loads its media.
                            while (mCastManager.getPlaybackStatus() != MediaStatus.PLAYER_STATE_IDLE && isAlive()) {
                                Log.d(TAG, "Waiting for idle state before cast...");
                                Thread.sleep(250);
                            }

                            if (isAlive()) {
                                // Set just before loading, so the IDLE status the receiver may
                                // send while loading does not count as a finished item.
                                streamIsStarting = true;
                                mCastManager.loadMedia(mSelectedMedia, true, startPoint, customData);
                            }
                        } else {
                            // Without a start request nothing is loaded. The current remote state
                            // is reported instead: PLAYING if something is already playing,
                            // otherwise STOPPED through playbackComplete().
                            if (mCastManager.isRemoteMediaPlaying()) {
                                updateAndPostState(StreamingApplication.PlayerState.PLAYING, "");
                            } else {
                                playbackComplete();
                            }
                        }
                    } catch (NoConnectionException e) {
                        e.printStackTrace();
                        if (gettingReady) {
                            toastMessage(R.string.chromecast_getting_ready);
                        } else {
                            onCastFailed(R.string.chromecast_no_connection);
                        }
                        playbackComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCastFailed(R.string.chromecast_unknown_exception);
                        playbackComplete();
                    }
                }

            };
            new Thread(castRunnable).start();
        }

    }

    /**
     * Builds a buffered MediaInfo from the entry at playlistIdx and casts it. Requires a playlist
     * set by setSelectedStreamList() or by the pre-roll path, with the index in range. The
     * high-quality URL is always used.
     */
    public void castOnDemand(boolean shouldStartPlayback, int startPoint, JSONObject customData) {

        if (mCastManager == null || !isConnected()) {
            return;
        }

        Log.d(TAG, "castOnDemand()");

        OnDemandItem item = playlist.get(playlistIdx);
        MediaMetadata md = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        // A custom key that the progress task reads back to save progress under the item id
        // instead of the stream URL.
        md.putString("media_id", item.id);
        md.putString(MediaMetadata.KEY_TITLE, item.title);
        md.putString(MediaMetadata.KEY_SUBTITLE, item.description);
        if (item.imageUrl != null) {
            md.addImage(new WebImage(Uri.parse(item.imageUrl)));
        }

        MediaInfo mediaInfo = new MediaInfo.Builder(item.hqUrl)
                .setContentType(generateChromcastMimeType(item.mimeType))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(md)
                .build();

        cast(mediaInfo, shouldStartPlayback, startPoint, customData);

    }

    /**
     * Null becomes an empty string, and any type containing "x-mpegurl" in any case, for example
     * "audio/x-mpegURL", becomes "application/x-mpegurl". Every other type is passed through
     * unchanged.
     */
    private String generateChromcastMimeType(String mt) {
        if (mt == null) {
            return "";
        }
        if (mt.toLowerCase().contains("x-mpegurl")) {
            return "application/x-mpegurl";
        }
        return mt;
    }

    /**
     * Negative resource ids are ignored. The toast is posted to the main looper because Android
     * toasts must be shown from a thread with a looper, and the callers here include the cast
     * worker.
     */
    private void toastMessage(final int res) {
        if (res < 0) {
            return;
        }
        Runnable runnable = new Runnable() {
            public void run() {
                Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
            }
        };
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }


    /**
     * Routes each posted state on the main thread: to the live listener when the bundle is flagged
     * live, to the on-demand listener otherwise, and in both cases to the AudioEventListeners.
     * Weak references keep a queued message from holding those listeners in memory.
     */
    static class StateUpdateHandler extends Handler {

        private final WeakReference<AudioServiceListener> listener;
        private final WeakReference<ChromecastOnDemandListener> odListener;
        private final WeakReference<CopyOnWriteArrayList<AudioEventListener>> audioEventListeners;

        StateUpdateHandler(Looper looper, AudioServiceListener listener, ChromecastOnDemandListener odListener, CopyOnWriteArrayList<AudioEventListener> audioEventListeners) {
            super(looper);
            this.listener = new WeakReference<AudioServiceListener>(listener);
            this.odListener = new WeakReference<ChromecastOnDemandListener>(odListener);
            this.audioEventListeners = new WeakReference<CopyOnWriteArrayList<AudioEventListener>>(audioEventListeners);
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                // The state was stored with putInt, so it comes back as a boxed Integer that
                // PlayerState turns back into its enum value.
                Integer code = (Integer) bundle.getSerializable("state");
                final StreamingApplication.PlayerState state = StreamingApplication.PlayerState.valueOf(code);
                String error = (String) bundle.get("error");
                if (listener != null) {
                    if (listener.get() != null) {
                        if (bundle.getBoolean("live", false)) {
                            listener.get().setState(state);
                            if (state == StreamingApplication.PlayerState.ERROR) {
                                listener.get().setError(error);
                            }
                        }
                    }
                }
                if (odListener != null) {
                    if (odListener.get() != null) {
                        if (!bundle.getBoolean("live", false)) {
                            odListener.get().setState(state);
                            if (state == StreamingApplication.PlayerState.ERROR) {
                                odListener.get().setError(error);
                            }
                        }
                    }
                }

                // Runs for both live and on-demand states. Any exception in the routing above,
                // such as an unknown state code, skips this and is swallowed.
                fireAudioEvent(state, bundle.getBoolean("live", false));

            } catch (Exception e) {
            }

        }

        private void fireAudioEvent(StreamingApplication.PlayerState state, boolean isLive) {
            Log.d(TAG, "fireAudioEvent(" + state.name() + ", " + isLive + ")");
            // Only a change from the previous state is passed on, so posting STOPPED twice in a
            // row notifies listeners once.
            if (lastState != state) {
                lastState = state;
                AudioEvent audioEvent = new AudioEvent(this, state, isLive ? AudioEvent.AudioType.LIVE : AudioEvent.AudioType.ON_DEMAND);
                for (AudioEventListener audioEventListener : audioEventListeners.get()) {
                    if (audioEventListener != null) {
                        audioEventListener.audioEventReceived(audioEvent);
                    }
                }
            }
        }

    }

    public OnDemandInfo getOnDemandInfo(String id) {
        if (infoManager != null) {
            return infoManager.getOnDemandInfo(id);
        }
        return null;
    }

    /**
     * Toggles between pause and play based on the current remote state. It does nothing for live
     * streams or a pre-roll, and cast errors are only logged.
     */
    @Override
    public void pauseResumeOnDemand() {
        Log.d(TAG, "pauseResumeOnDemand()");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            if (isPlaying()) {
                mCastManager.pause();
            } else {
                mCastManager.play();
            }
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        } catch (CastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void next() {
        next(0);
    }

    @Override
    public void previous() {
        previous(0);
    }

    /**
     * Moves to the next playlist index and posts NEXT then STOPPED before casting the item from
     * startPoint. When no next item exists, nothing changes.
     */
    public void next(int startPoint) {
        Log.d(TAG, "next()");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            int nextIdx = getOnDemandNextPlaylistIdx();
            if (nextIdx > -1) {
                playlistIdx = nextIdx;
                updateAndPostState(StreamingApplication.PlayerState.NEXT, "");
                updateAndPostState(StreamingApplication.PlayerState.STOPPED, "");
                castOnDemand(true, startPoint, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors next(int) in the other direction, posting PREVIOUS then STOPPED before casting the
     * chosen item.
     */
    public void previous(int startPoint) {
        Log.d(TAG, "previous()");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            int idx = getOnDemandPreviousPlaylistIdx();
            if (idx > -1) {
                playlistIdx = idx;
                updateAndPostState(StreamingApplication.PlayerState.PREVIOUS, "");
                updateAndPostState(StreamingApplication.PlayerState.STOPPED, "");
                castOnDemand(true, startPoint, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks back only while the result stays above zero: at 10,000 ms, subtracting 15,000 gives
     * -5,000, so no seek happens. An exact result of 0 is skipped as well.
     */
    @Override
    public void rewind() {
        Log.d(TAG, "rewind()");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            long position = getOnDemandPosition();
            position -= rewindSeekDuration;
            if (position > 0) {
                seekTo((int) position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipping past the end moves to the next item instead: at 100,000 ms with a 350,000 ms
     * duration, the target of 400,000 is too far, so next() is called.
     */
    @Override
    public void forward() {
        Log.d(TAG, "forward()");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            long position = getOnDemandPosition();
            position += forwardSeekDuration;
            long duration = getOnDemandDuration();
            if (position < duration) {
                seekTo((int) position);
            } else {
                next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored unless on-demand media is loaded; the position is in milliseconds.
     */
    public void seekTo(int position) {
        Log.d(TAG, "seekTo(" + position + ")");
        if (!isMediaLoaded() || isLive()) {
            return;
        }
        try {
            mCastManager.seek(position);
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
    }

    public int getOnDemandNextPlaylistIdx() {
        return getOnDemandNextPlaylistIdx(playlistIdx);
    }

    /**
     * Steps forward one item, wrapping to 0 only when loop is set, and returns -1 when that lands
     * back on the current item or there is nowhere to go. With ignorePlayed set, played items are
     * skipped by recursion: with three items, current 1, loop on and all played, 2 and then 0 are
     * skipped, and the step to 1 returns -1.
     */
    public int getOnDemandNextPlaylistIdx(final int idx) {
        int nextIdx = -1;
        if (idx < playlist.size() - 1) {
            nextIdx = idx + 1;
        } else if (loop && idx == playlist.size() - 1) {
            nextIdx = 0;
        }
        return
                nextIdx == playlistIdx
                        ? -1
                        :
                        nextIdx == -1
                                ? -1
                                : (
                                ignorePlayed
                                        ? (isPlayed(nextIdx) ? getOnDemandNextPlaylistIdx(nextIdx) : nextIdx)
                                        : nextIdx
                        );
    }

    public int getOnDemandPreviousPlaylistIdx() {
        return getOnDemandPreviousPlaylistIdx(playlistIdx);
    }

    /**
     * Backward counterpart of getOnDemandNextPlaylistIdx(int): wraps from 0 to the last item when
     * loop is set and gives -1 on reaching the current item or the start.
     */
    public int getOnDemandPreviousPlaylistIdx(final int idx) {
        int nextIdx = -1;
        if (idx > 0) {
            nextIdx = idx - 1;
        } else if (loop && idx == 0) {
            nextIdx = playlist.size() - 1;
        }
        return
                nextIdx == playlistIdx
                        ? -1
                        :
                        nextIdx == -1
                                ? -1
                                : (
                                ignorePlayed
                                        ? (isPlayed(nextIdx) ? getOnDemandPreviousPlaylistIdx(nextIdx) : nextIdx)
                                        : nextIdx
                        );
    }

    /**
     * Compares the saved position with playedPercent: 162,000 of 180,000 gives 90, which meets the
     * default. If there is no saved record, or the calculation throws, for example on a zero
     * duration, the item counts as unplayed.
     */
    private boolean isPlayed(int idx) {
        OnDemandInfo od = getOnDemandInfo(playlist.get(idx).id);
        if (od != null) {
            try {
                return (od.position * 100 / od.duration) >= playedPercent;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Reports IDLE for live media and pre-rolls, so on-demand screens see no state while a stream
     * is playing.
     */
    public StreamingApplication.PlayerState getOnDemandState() {
        if (!isMediaLoaded() || isLive()) {
            return StreamingApplication.PlayerState.IDLE;
        }
        return mPlaybackState;
    }

    /**
     * Returns Integer.MAX_VALUE when there is no usable duration, which makes any computed
     * percentage near zero, and -1 on connection errors, which the progress task treats as
     * unknown. A pre-roll is exempt from the live check, so its real duration is returned.
     */
    public int getOnDemandDuration() {
        if (!isMediaLoaded() || (isLive() && !isPreRollPlaying())) {
            return Integer.MAX_VALUE;
        }
        if (mSelectedMedia == null) {
            return Integer.MAX_VALUE;
        }
        try {
            return (int) mCastManager.getMediaDuration();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns 0 instead of throwing when nothing is loaded, when a live stream is playing or when
     * the connection fails; a pre-roll still reports its real position.
     */
    public int getOnDemandPosition() {
        if (!isMediaLoaded() || (isLive() && !isPreRollPlaying())) {
            return 0;
        }
        try {
            return (int) mCastManager.getCurrentMediaPosition();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isOnDemandPlaying() {
        return !isLive() && isPlaying();
    }

    public boolean isLivePlaying() {
        return isLive() && isPlaying();
    }

    @Override
    public boolean isPlaying() {
        if (!isMediaLoaded()) {
            return false;
        }
        try {
            return mCastManager.isRemoteMediaPlaying();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Recasts the last selected media from the start; this goes through cast(), which stops
     * current playback first.
     */
    @Override
    public void play() {
        Log.d(TAG, "play()");
        if (!isConnected()) {
            return;
        }
        if (mSelectedMedia != null) {
            cast(mSelectedMedia, true, 0, null);
        }
    }

    @Override
    public boolean isPaused() {
        if (!isMediaLoaded() || isLive()) {
            return false;
        }
        try {
            return mCastManager.isRemoteMediaPaused();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when no media is loaded or a stop is already in progress; isStopping is set
     * before the call, so a second stop() during the same stop is ignored.
     */
    @Override
    public void stop() {
        Log.d(TAG, "stop()");
        if (!isMediaLoaded() || isStopping) {
            return;
        }
        try {
            isStopping = true;
            mCastManager.stop();
        } catch (CastException e) {
            e.printStackTrace();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * A pre-roll counts as live, which disables the pause, seek and skip controls and sends its
     * states to the live listener. Otherwise the stream type of the selected media decides, and
     * that media is replaced by the receiver's own info on each metadata update.
     */
    public boolean isLive() {
        if (isPreRollPlaying()) {
            return true;
        }
        if (mSelectedMedia == null) {
            return false;
        }
        return MediaInfo.STREAM_TYPE_LIVE == mSelectedMedia.getStreamType();
    }

    /**
     * Never asks the cast manager about media while disconnected, so callers can use this as a
     * combined connected-and-loaded test.
     */
    public boolean isMediaLoaded() {
        if (!isConnected()) {
            return false;
        }
        try {
            return mCastManager.isRemoteMediaLoaded();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isConnected() {
        if (mCastManager == null) {
            return false;
        }
        return mCastManager.isConnected();
    }

    /**
     * Turns the receiver's player status into a posted state and drives the progress timer from
     * it. The IDLE branch also finishes a pre-roll, replaying the held cast() call. Statuses other
     * than the four handled here are ignored.
     */
    private void updatePlayerStatus() {

        Log.d(TAG, "updatePlayerStatus()");

        switch (mCastManager.getPlaybackStatus()) {
            case MediaStatus.PLAYER_STATE_BUFFERING:
                updateAndPostState(StreamingApplication.PlayerState.BUFFERING, "");
                // Cleared in every non-idle branch, because any of these shows the load has begun
                // and a later IDLE means the item has really ended.
                streamIsStarting = false;
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                updateAndPostState(StreamingApplication.PlayerState.PAUSED, "");
                stopTrickplayTimer();
                streamIsStarting = false;
                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                updateAndPostState(StreamingApplication.PlayerState.PLAYING, "");
                restartTrickplayTimer();
                // STARTED is posted after PLAYING, and it begins the quartile chain that the
                // progress task advances.
                if (preRollPlaying) {
                    preRollState = StreamingApplication.PlayerState.PRE_ROLL_STARTED;
                    updateAndPostState(preRollState, "");
                }
                streamIsStarting = false;
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                isStopping = false;
                stopTrickplayTimer();
                if (streamIsStarting) {
                    break;
                }
                updateAndPostState(StreamingApplication.PlayerState.IDLE, "");
                // A pending item means a pre-roll has just ended. The completion states are
                // posted, the held item is cast, and only then are the pre-roll flags cleared, so
                // these posts still carry the live flag.
                if (pendingMedia != null) {
                    updateAndPostState(StreamingApplication.PlayerState.PRE_ROLL_STOPPED, "");
                    updateAndPostState(StreamingApplication.PlayerState.PRE_ROLL_COMPLETE, "");
                    cast(pendingMedia, pendingShouldStartPlayback, pendingStartPoint, pendingCustomData);
                    preRollPlaying = false;
                    preRollState = StreamingApplication.PlayerState.IDLE;
                    pendingMedia = null;
                }
                break;
        }
    }

    /**
     * Releases resources in roughly reverse order of setup: kills the cast worker, cancels the
     * notification and unbinds the service, detaches the cast and route callbacks, stops the timer
     * and closes the info store. Any failure is logged and stops the remaining steps.
     */
    @Override
    public void cleanUp() {
        try {
            if (castRunnable != null) {
                castRunnable.kill();
            }
            if (mServiceBound) {
                mChromecastService.cancelNotification();
                context.unbindService(mServiceConnection);
                mServiceBound = false;
            }
            if (mCastManager != null) {
                mCastManager.removeVideoCastConsumer(mCastConsumer);
            }
            if (mMediaRouter != null) {
                mMediaRouter.removeCallback(mMediaRouterCallback);
            }
            stopTrickplayTimer();
            if (infoManager != null) {
                infoManager.closeDb();
                infoManager = null;
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Receives cast manager callbacks, keeping the "connected" preference, the connection state,
     * gettingReady and streamIsStarting in step with the receiver, and sending status changes to
     * updatePlayerStatus().
     */
    private class AimCastConsumer extends VideoCastConsumerImpl {

        @Override
        public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The same preference file holds the last selected route, which the route callback
            // uses to rejoin a device.
            prefs.edit().putBoolean("connected", true).apply();
            connectionState = ConnectionState.CONNECTED;
            setChanged();
            notifyObservers(connectionState);
            gettingReady = false;
        }

        @Override
        public void onConnected() {
            gettingReady = true;
        }

        @Override
        public void onDisconnected() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putBoolean("connected", false).apply();
            connectionState = ConnectionState.DISCONNECTED;
            setChanged();
            notifyObservers(connectionState);
            if (mServiceBound) {
                mChromecastService.cancelNotification();
            }
            // Posting STOPPED here goes through updateAndPostState(), which drops it if the
            // manager already reports disconnected.
            playbackComplete();
            gettingReady = false;
            streamIsStarting = false;
        }

        @Override
        public void onApplicationDisconnected(int errorCode) {
            updateAndPostState(StreamingApplication.PlayerState.ERROR, getString(R.string.unexpected_chromecast_disconnect));
            playbackComplete();
            gettingReady = false;
            streamIsStarting = false;
        }

        @Override
        public void onRemoteMediaPlayerMetadataUpdated() {
            try {
                // The receiver's media info replaces the local one, so isLive() and the progress
                // task follow what the device actually loaded; connection errors leave the
                // previous value.
                mSelectedMedia = mCastManager.getRemoteMediaInformation();
            } catch (TransientNetworkDisconnectionException e) {
            } catch (NoConnectionException e) {
            }
        }

        @Override
        public void onMediaLoadResult(int statusCode) {
            if (statusCode != CastStatusCodes.SUCCESS) {
                // Any non-success load result is reported as an unsupported format, and the
                // receiver is told to stop.
                onCastFailed(R.string.chromecast_unsupported_format);
            }
        }

        @Override
        public void onFailed(int resourceId, int statusCode) {
            onCastFailed(resourceId);
        }

        @Override
        public void onRemoteMediaPlayerStatusUpdated() {
            updatePlayerStatus();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // Only local playback tracking is reset; observers are not told the connection state
            // changed.
            playbackComplete();
        }

        @Override
        public void onConnectivityRecovered() {
            setChanged();
            notifyObservers(ConnectionState.CONNECTED);
        }

        @Override
        public void onMediaQueueOperationResult(int operationId, int statusCode) {
            Log.d(TAG, "onMediaQueueOperationResult(" + operationId + "," + statusCode + ")");
        }
    }

    /**
     * The items are copied into a new list, and an index past the end falls back to 0: for
     * example, index 5 with three items starts at item 0.
     */
    public void setSelectedStreamList(OnDemandItem[] items, int idx, boolean loop) {
        Log.d(TAG, "setSelectedStreamList ()");
        playlist = new ArrayList<OnDemandItem>(Arrays.asList(items));
        playlistIdx = idx;
        if (playlistIdx >= playlist.size()) {
            playlistIdx = 0;
        }
        this.loop = loop;
    }

    /**
     * Clearing preRollPlaying here means a new URL is treated as a fresh pre-roll for the next
     * cast() call.
     */
    public void setPreRollUrl(String url) {
        Log.d(TAG, "setPreRollUrl (" + url + ")");
        preRollUrl = url;
        preRollPlaying = false;
    }

    public boolean isPreRollPlaying() {
        return preRollPlaying;
    }

    public enum ConnectionState {
        DETECTED,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Cancelling is cooperative: kill() only sets a flag, which the cast worker checks in its wait
     * loop and again before loading media.
     */
    public abstract class CastRunnable implements Runnable {

        private boolean kill = false;

        public boolean isAlive() {
            return !kill;
        }

        public void kill() {
            kill = true;
        }
    }

}
