package com.renvolia.framework.player;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renvolia.framework.R;
import com.renvolia.framework.model.MetaData;
import com.renvolia.framework.model.PlayList;
import com.renvolia.framework.model.PlayListEntry;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.utils.BitmapCacheManager;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class StreamingServiceBinder extends Binder implements MusicFocusable {

    protected Context appContext;

    /**
     * Reference to the top level Service
     */
    protected Service streamingService;

    /**
     * Media player used for the pre-roll
     */
    protected MediaPlayer mediaPlayer;

    /**
     * Listener for pre-roll progress
     */
    private PreRollListener preRollListener;
    /**
     * When true, the live stream is stopped for the pre-roll and restarted on completion. When
     * false, it is only muted and unmuted afterwards.
     */
    protected boolean stopStreamDuringPreRoll = false;

    /**
     * Audio manager used to mute the stream during calls
     */
    protected AudioManager audioManager = null;
    /**
     * Shared by call handling, ducking and focus gain. Each checks it before muting or unmuting.
     */
    protected boolean muted = false;

    /**
     * The High Quality URL
     */
    protected String mediaUrlHighQuality = "";

    /**
     * The Low Quality URL of the currently selected station
     */
    protected String mediaUrlLowQuality = null;

    /**
     * If true (default), we should use the high quality stream URL. Else use
     * the low quality stream URL
     */
    protected boolean highQuality = true;

    /**
     * If true high quality stream is played over mobile connections, otherwise
     * then low quality stream is played
     */
    protected boolean highQualityOnMobileData = false;

    /**
     * The name of the current station
     */
    protected String currentStationName = "";

    /**
     * Custom user agent; when empty the system default is used
     */
    protected String userAgent = null;

    /**
     * The audio streams MIME types. NOTE: leave as is (or NULL to NOT force the
     * matter).
     */
    protected String mimeTypeHighQuality = null;
    protected String mimeTypeLowQuality = null;
    protected String mimeType = null;

    /**
     * Bitrates of HQ & LQ audio streams
     */
    protected int bitRateHighQuality = 128000;
    protected int bitRateLowQuality = 32000;

    /**
     * Buffer size
     */
    protected int bufferSize = (3 * 60 * 1000);

    /**
     * Current total number of bytes downloaded for the stream
     */
    protected long totalBytesDownloaded = 0;
    protected int totalBytesRead = 0;

    /**
     * The time in ms when we start buffering
     */
    protected long bufferStartTime = 0;
    protected long bufferTime = 0;

    /**
     * Byte interval at which the ICY Metadata is inserted into the stream.
     * This will almost always be 8192 bytes (from the shoutcast
     * specification).
     */
    protected int icyMetaInt = 8 * 1024;

    /**
     * Length of the file to be downloaded (if known)
     */
    protected long fileLength = 0;

    /**
     * Should we restart the thread to (re)start playback on the next loop
     */
    protected boolean restart = false;

    protected boolean onError = false;

    /**
     * Every mode except IDLE counts as playing in isPlaying.
     */
    protected PlayMode playMode = PlayMode.IDLE;

    protected boolean minimalNotifications = false;

    protected StreamingServiceListener streamingServiceListener = null;

    /**
     * PlayList
     */
    protected PlayList playlist = null;
    /**
     * Advanced by retryOnError and wrapped to 0 when no next entry exists. setSelectedStream
     * resets it.
     */
    protected int playlistIdx = 0;

    /**
     * Arbitrary string to append to the back of the stream URL for metrics
     */
    protected String streamParams = null;

    /**
     * Handler for metadata runnables
     */
    protected Handler handler = new Handler();

    /**
     * Parse shoutcast meta data from stream
     */
    public boolean parseShoutcastMetaData = true;

    /**
     * this specifies the maximum number of times we should try and reconnect to
     * the server if we encounter an error; only used when retryTimeout is -1
     */
    protected int maxRetryCount = -1;
    protected int retryCount = 0;
    protected int retryTimeout = 90000; // 90 seconds
    protected long retryStartTimeMs;

    protected Timer bufferingTimer = null;
    protected int bufferingTimeoutMs = 15000; // 15 seconds

    /**
     * Streaming thread
     */
    protected volatile Thread streamer;
    protected boolean streaming = false;

    public boolean enableRecording = true;
    protected boolean recording = false;

    /**
     * Meta data delay per decoder
     */
    protected int aacDecoderMetadataDelay = 0;
    protected int ffmpegDecoderMetadataDelay = 0;

    /**
     * Pre-roll URL and state
     */
    protected String preRollUrl = null;
    /**
     * True from startPreRoll until stopPreRoll or completion. While it is true, a buffering
     * timeout re-arms instead of retrying.
     */
    protected boolean preRollPlaying = false;

    /**
     * The small image to show in the status bar notification
     */
    protected int notificationSmallImageId = R.drawable.status;

    /**
     * The large image to show in the notification panel
     */
    protected Bitmap notificationLargeImage = null;

    /**
     * The station logo large image to show in remote control
     */
    protected Bitmap mDummyAlbumArt;

    /**
     * The first line of text to show in the notification panel
     */
    protected String notificationLine1 = null;

    /**
     * The second line of text to show in the notification panel
     */
    protected String notificationLine2 = null;

    /**
     * Passed only by the five-argument updateNotification.
     */
    protected String notificationLine3 = null;

    /**
     * The url of the notifications large image
     */
    protected String notificationLargeImageUrl = null;

    /**
     * System variables
     */
    AudioFocusHelper mAudioFocusHelper = null;

    /**
     * Indicates if playback was stopped as a result of audio focus loss
     */
    public boolean restartOnGainedAudioFocus = false;

    /**
     * Remote control client
     */
    protected RemoteControlClientCompat mRemoteControlClientCompat;
    /**
     * A dirty flag, starting true. While it is true, the next refreshRemoteControls registers the
     * noisy receiver and rebuilds the remote control client, then clears it.
     */
    protected boolean remoteControlUpdated = true;
    /**
     * Set by initRemoteControl and used for the media button intent below API 21.
     */
    protected ComponentName mMediaButtonReceiverComponent;

    /**
     * Audio focus state
     */
    PauseReason mPauseReason = PauseReason.UserRequest;
    /**
     * Starts without focus, so the first startStreaming requests it.
     */
    AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;

    /**
     * Noisy
     */
    private IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Registered in refreshRemoteControls and unregistered in stopStreaming.
     */
    private NoisyAudioStreamReceiver noisyAudioStreamReceiver = new NoisyAudioStreamReceiver();

    /**
     * Decides whether StreamingServiceBinder responds to audio focus events
     */
    public static boolean focusHandlingEnabled = true;

    /**
     * Decides whether Remote controls (incl. notification) should be initialised and refreshed
     */
    public static boolean remoteControlRefreshEnabled = true;

    /**
     * Decides whether the new (neato) notification behaviour should be applied
     */
    public static boolean useNewNotificationBehaviour = false;

    /**
     * Metadata Handler
     */
    protected ArrayList<MetaData> metaDataList = new ArrayList<MetaData>();

    /**
     * Each run sends the oldest queued entry, to the listener and to audio event listeners. An
     * empty list makes the run a no-op.
     */
    protected Runnable sendMetaDataTask = new Runnable() {
        public void run() {
            if (metaDataList != null && metaDataList.size() > 0) {
                MetaData metaData = metaDataList.remove(0);
                if (metaData != null) {
                    streamingServiceListener.setMetadata(metaData.metadata);

                    Bundle b = new Bundle();
                    b.putString("metadata", metaData.metadata);
                    fireMetadataAudioEvent(b);
                }
            }
        }
    };

    /**
     * This holds the last state sent through fireAudioEvent. mute, unMute, metadata and call
     * events bypass it and never change it.
     */
    private StreamingApplication.PlayerState lastState;

    /**
     * At field initialisation notify is still null, so this starts null until initNotification.
     * Every use checks for null.
     */
    AimPlayerNotificationProtocol notify = getNotify();

    protected Map<String, String> headers;

    private String remoteControlImageUrl = null;

    /**
     * Notifies listeners to unmute the stream
     */
    public void unMute() {
        // Each call sends a fresh event outside fireAudioEvent, so it is delivered even when
        // nothing is muted. stopPreRoll calls it on every stop.
        for (AudioEventListener listener : listeners) {
            listener.audioEventReceived(new AudioEvent(this, StreamingApplication.PlayerState.UNMUTE, AudioEvent.AudioType.LIVE));
        }
    }

    /**
     * This only notifies listeners. Unlike the call handling, it does not mute STREAM_MUSIC
     * through AudioManager.
     */
    public void mute() {
        for (AudioEventListener listener : listeners) {
            listener.audioEventReceived(new AudioEvent(this, StreamingApplication.PlayerState.MUTE, AudioEvent.AudioType.LIVE));
        }
    }

    public AimPlayerNotificationProtocol getNotify() {
        return notify;
    }

    /**
     * Audio event listeners
     */
    private final CopyOnWriteArrayList<AudioEventListener> listeners = new CopyOnWriteArrayList<AudioEventListener>();

    /**
     * The contains check makes adding idempotent. The copy-on-write list tolerates listeners that
     * add or remove during a callback.
     */
    public void addAudioEventListener(AudioEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAudioEventListener(AudioEventListener listener) {
        listeners.remove(listener);
    }

    public void clearAudioEventListeners() {
        listeners.clear();
    }

    /**
     * Events are delivered only when the state changes. For example, BUFFERING from a retry
     * followed by BUFFERING from the info listener reaches listeners once.
     */
    protected void fireAudioEvent(StreamingApplication.PlayerState state) {
        if (lastState != state) {
            lastState = state;
            AudioEvent audioEvent = new AudioEvent(this, state, AudioEvent.AudioType.LIVE);
            for (AudioEventListener listener : listeners) {
                listener.audioEventReceived(audioEvent);
            }
        }
    }

    /**
     * Metadata events are never deduplicated and do not touch lastState.
     */
    protected void fireMetadataAudioEvent(Bundle metadataBundle) {
        AudioEvent audioEvent = new AudioEvent(this, StreamingApplication.PlayerState.METADATA, AudioEvent.AudioType.LIVE, metadataBundle);
        for (AudioEventListener listener : listeners) {
            listener.audioEventReceived(audioEvent);
        }
    }

    /**
     * Must run before the other methods. It sets appContext, the locks, the notification builder
     * and the focus helper that they use.
     */
    void onCreate(final Service streamingService) {
        this.streamingService = streamingService;
        this.appContext = streamingService.getApplicationContext();

        // initialise the phone state listener
        initPhoneStateListener();

        notificationBuilder = new AimPlayerNotification.Builder();

        // Not reference counted, so one release frees it however many acquires came before.
        wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "AimWifiLock");
        wifiLock.setReferenceCounted(false);
        // This lock counts references, but lock() acquires only when it isn't held, so the count
        // stays at one.
        wakeLock = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AimWakeLock");

        // set up audio focus handling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            mAudioFocusHelper = new AudioFocusHelper(this.appContext, this);
        else
            mAudioFocus = AudioFocus.Focused; // no focus feature, so we always "have" audio focus

        bitmapCacheManager = BitmapCacheManager.getInstance();
    }

    protected PhoneStateListener phoneStateListener;
    protected TelephonyManager telephonyManager;

    /**
     * Ringing or off-hook mutes STREAM_MUSIC system-wide; idle unmutes it. The muted flag stops a
     * second mute or an unmute without a prior mute.
     */
    private void initPhoneStateListener() {
        Log.e("initPhoneStateListener ()");
        // audioManager is assigned here. Call muting and media button registration depend on it.
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (audioManager != null && muted) {
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                            muted = false;

                            for (AudioEventListener listener : listeners) {
                                // Inside the listener, this is the PhoneStateListener, so these
                                // events carry it as their source rather than the binder.
                                listener.audioEventReceived(new AudioEvent(this, StreamingApplication.PlayerState.UNMUTE_CALL_END, AudioEvent.AudioType.LIVE));
                            }
                        }
                    break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (audioManager != null && !muted) {
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            muted = true;

                            for (AudioEventListener listener : listeners) {
                                listener.audioEventReceived(new AudioEvent(this, StreamingApplication.PlayerState.MUTE_FOR_CALL, AudioEvent.AudioType.LIVE));
                            }
                        }
                    break;

                    case TelephonyManager.CALL_STATE_RINGING:
                        if (audioManager != null && !muted) {
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            muted = true;

                            for (AudioEventListener listener : listeners) {
                                listener.audioEventReceived(new AudioEvent(this, StreamingApplication.PlayerState.MUTE_FOR_CALL, AudioEvent.AudioType.LIVE));
                            }
                        }
                    break;

                    default:
                    break;
                }
            }
        };

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void setListener(StreamingServiceListener streamingServiceListener) {
        this.streamingServiceListener = streamingServiceListener;
        // Logs the current call stack, so the caller that set the listener appears in the debug
        // log.
        Log.d(android.util.Log.getStackTraceString(new Exception()));
    }

    /**
     * Sets the stream to play, but doesn't
     * start streaming
     *
     * @param mediaUrlHighQuality
     * @param mediaUrlLowQuality
     * @param stationName
     * @param tmpNowPlaying       - the meta data to show initially
     * @param highQuality         - If true, we try to play the high quality stream URL. Else
     *                            play the low quality stream URL
     */
    public void setSelectedStream(String mediaUrlHighQuality,
                                  String mediaUrlLowQuality, String stationName, String tmpNowPlaying,
                                  boolean highQuality) {
        this.currentStationName = stationName;
        this.notificationLine1 = stationName;
        this.notificationLine2 = tmpNowPlaying;
        this.mediaUrlHighQuality = mediaUrlHighQuality;
        this.mediaUrlLowQuality = mediaUrlLowQuality;
        this.highQuality = highQuality;

        // reset playlist so that it is parsed properly
        this.playlistIdx = 0;
        // The cached playlist is cleared so the next getStreamingUrl parses the new URL instead of
        // the previous station's entries.
        this.playlist = null;
    }

    /**
     * Returns the User Agent string used
     *
     * @return userAgent
     */
    public String getUserAgent() {
        // Null or empty falls back to the http.agent system property, which may itself be null.
        if (userAgent == null || userAgent.length() == 0) {
            return System.getProperty("http.agent");
        } else {
            return userAgent;
        }
    }

    /**
     * Set the user agent
     *
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Set manual metadata offsets based on decoder used
     *
     * @param aacDelay
     * @param ffmpegDelay
     */
    public void setMetadataOffset(int aacDelay, int ffmpegDelay) {
        this.aacDecoderMetadataDelay = aacDelay;
        this.ffmpegDecoderMetadataDelay = ffmpegDelay;
    }

    /**
     * Tells the streamer to use High Quality or Low Quality streams when on a Mobile Data connection
     *
     * @param highQualityOnMobileData
     */
    public void setHighQualityOnMobileData(boolean highQualityOnMobileData) {
        this.highQualityOnMobileData = highQualityOnMobileData;
    }

    private AimPlayerNotification.Builder notificationBuilder;

    public void startStreaming(final boolean restart) {
        tryToGetAudioFocus();
    }

    /**
     * This returns before onCreate. The notification and media session update on every call;
     * registration only when remoteControlUpdated is set.
     */
    public void refreshRemoteControls() {
        if (appContext == null)
            return;

        // start listening to remote control stuff
        if (remoteControlUpdated && remoteControlRefreshEnabled) {
            remoteControlUpdated = false;

            appContext.registerReceiver(noisyAudioStreamReceiver, intentFilter);

            // only used for < 21 here
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Use the media button APIs
                // (if available) to register ourselves
                // for media button events

                // component name for the intent
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mMediaButtonReceiverComponent);

                // create the client
                mRemoteControlClientCompat = new RemoteControlClientCompat(PendingIntent.getBroadcast(streamingService, 0, mediaButtonIntent, 0));

                // register the component
                MediaButtonHelper.registerMediaButtonEventReceiverCompat(audioManager, mMediaButtonReceiverComponent);

                // register the remote control client
                RemoteControlHelper.registerRemoteControlClient(audioManager, mRemoteControlClientCompat);

                /*
                 * Flags for the media transport control that this client supports.
                 * It is important to set transport control flags you wish to receive.
                 */
                int flags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_STOP;
                mRemoteControlClientCompat.setTransportControlFlags(flags);

                // set the current playback state
                if (isPlaying()) {
                    mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_PLAYING);
                } else {
                    mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_STOPPED);
                }

                // the metadata for the remote control track properties
                RemoteControlClientCompat.MetadataEditorCompat metadataEditorCompat = mRemoteControlClientCompat.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, Utils.isEmpty(notificationLine1) ? "-" : notificationLine1)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, Utils.isEmpty(notificationLine2) ? "-" : notificationLine2)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, Utils.isEmpty(notificationLine2) ? "-" : notificationLine2)
                        .putBitmap(RemoteControlClientCompat.MetadataEditorCompat.METADATA_KEY_ARTWORK, mDummyAlbumArt);  // required for lock screen widget

                // apply the metadata
                metadataEditorCompat.apply();
            }
        }

        // The notification id is shared with cancel in clean, showNotification and
        // hideNotification. It must match everywhere, or a notification is left behind.
        if (notify != null)
            notify.updateNotification(12345678, notificationSmallImageId, notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false);

        updateMediaSessionMetadata(notificationLine1, notificationLine2, mDummyAlbumArt);
    }

    public void startStreaming() {

    }

    /**
     * unregisterReceiver throws when the receiver isn't registered, for example on a second stop
     * or a stop before any refresh, so that exception is swallowed. playMode is left unchanged
     * here.
     */
    public void stopStreaming() {
        try {
            appContext.unregisterReceiver(noisyAudioStreamReceiver);
        } catch (final Exception e) {
        }

        giveUpAudioFocus();
        // This removes a pending restart, so a retry already queued cannot restart a stream that
        // was stopped.
        stopRestartTimer();

        // stop notifications
        if (mRemoteControlClientCompat != null)
            mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_STOPPED);

        stopPreRoll();

        cancelBufferingTimer();

        if (fetchNotificationBitmapTask != null)
            fetchNotificationBitmapTask.cancel(true);

        if (fetchRemoteControlBitmapTask != null)
            fetchRemoteControlBitmapTask.cancel(true);
    }

    /**
     * True for BUFFERING, PLAYING and ERROR as well.
     */
    public boolean isPlaying() {
        return (playMode != PlayMode.IDLE);
    }

    public boolean isPlayingOnly() {
        return isPlaying();
    }

    /**
     * Called when we are destroyed
     */
    public void clean() {
        // Stop, stop listening for calls, release the pre-roll player, drop the locks, cancel the
        // notification, clear listeners, then stop the service.
        stopStreaming();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

        if (mediaPlayer != null)
            mediaPlayer.release();
        lock(false);
        if (notify != null)
            notify.cancel(12345678);
        clearAudioEventListeners();
        streamingService.stopSelf();
    }

    /**
     * Static, so they are shared by every binder instance. A later onCreate replaces them.
     */
    protected static WifiManager.WifiLock wifiLock;
    protected static PowerManager.WakeLock wakeLock;

    /**
     * Acquires or releases the wake lock and the wifi lock
     *
     * @param locking :: TRUE for locking, False for unlocking
     */
    protected synchronized void lock(boolean locking) {
        if (locking && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if (!locking && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (locking && !wifiLock.isHeld()) {
            wifiLock.acquire();
        } else if (!locking && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Set arbitrary string to append to the back of the stream URL for metrics
     * tracking
     *
     * @param params
     */
    public void setStreamParams(String params) {
        streamParams = params;
    }

    /**
     * Returns the time it took to buffer and connect to the stream
     *
     * @return
     */
    public long getBufferTime() {
        return bufferTime;
    }

    /**
     * Sends all metadata
     */
    protected void sendAllMetaData() {
        for (MetaData tmpMetaData : metaDataList) {
            // sendMetaDataTask is posted once per queued entry, with a delay of now minus
            // receiveTime; an entry received 4000 ms ago is posted with a 4000 ms delay. Each run
            // removes the head of the list, so the delays decide when an entry goes out, not which
            // one.
            handler.postDelayed(sendMetaDataTask, new Date().getTime() - tmpMetaData.receiveTime);
        }
    }

    /**
     * Parsing happens only when nothing is cached or forceParse is set. A failed parse clears the
     * cache, so the next call parses again. The method returns null when parsing fails or the
     * index has no entry.
     */
    protected String getStreamingUrl(final String url, final int playlistIdx, final boolean forceParse) {
        if (playlist == null || forceParse) {
            final PlayList pl = new PlayList();
            if (pl.parse(url)) {
                playlist = pl;
            } else {
                playlist = null;
            }
        }

        // got index?
        if (playlist != null) {
            final PlayListEntry entry = playlist.getStream(playlistIdx);
            if (entry != null) {
                if (streamParams != null) {
                    // streamParams is appended as is, with no separator: "stream" plus "?x=1"
                    // gives "stream?x=1".
                    return entry.file + streamParams;
                }
                return entry.file;
            }
        }

        return null;
    }

    /**
     * The URL is high quality when there is no low quality URL, or when highQuality is set and the
     * device is on WiFi; otherwise it is the low quality URL. mimeType is set to match the chosen
     * URL.
     */
    protected void retryOnError() {
        // stop the stream
        stopStreaming();

        final String mediaUrl;
        // Getting the URL to restart streaming with
        if (mediaUrlLowQuality == null || (highQuality && Utils.isNetworkWiFi(streamingService))) {
            mediaUrl = mediaUrlHighQuality;
            mimeType = mimeTypeHighQuality;
        } else {
            mediaUrl = mediaUrlLowQuality;
            mimeType = mimeTypeLowQuality;
        }

        new Thread() {
            public void run() {
                // reparse the playlist and get the next stream
                if (getStreamingUrl(mediaUrl, playlistIdx + 1, false) != null) {
                    // Advance only if the next entry exists; otherwise wrap to the first. With 3
                    // entries at index 2, index 3 finds nothing and the index becomes 0.
                    playlistIdx++;
                } else {
                    playlistIdx = 0;
                }

                boolean doRetry = false;

                // A retryTimeout above -1 selects time mode: retries continue while less than
                // retryTimeout ms have passed since the first failure. Setting -1 switches to the
                // maxRetryCount limit.
                if (retryTimeout > -1) {
                    // A retryCount of 0 marks the first failure of a run, so the clock starts
                    // there. With the default of 90000 ms, a failure at 89 s after that start
                    // retries and one at 91 s gives up.
                    if (retryCount == 0)
                        retryStartTimeMs = System.currentTimeMillis();
                    // check if we should should continue to retry...
                    doRetry = (System.currentTimeMillis() - retryStartTimeMs) < retryTimeout;
                } else {
                    // In count mode, a maxRetryCount left at -1 never retries, because 0 < -1 is
                    // false.
                    doRetry = retryCount < maxRetryCount;
                }

                if (doRetry) {
                    // Each retry is scheduled through setRestartTimer 2000 ms later. With a 90000
                    // ms window that allows at most about 45 attempts.
                    retryCount++;

                    if (streamingServiceListener != null) {
                        streamingServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
                    }

                    fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);


                    // ...we retry
                    // wait some arbitrary amount of time before
                    // reopening a connection to the server to give
                    // it a rest...
                    setRestartTimer(2 * 1000);
                } else {

                    if (!minimalNotifications && notify != null)
                        notify.updateNotification(12345678, notificationSmallImageId, notificationLargeImage, appContext.getString(R.string.notification_failed), notificationLine1,
                                notificationLine2, isPlaying(), false);

                    // Reset so the next failure starts a fresh time window or count.
                    retryCount = 0;

                    if (streamingServiceListener != null) {
                        streamingServiceListener.setState(StreamingApplication.PlayerState.STOPPED);
                        streamingServiceListener.setError("Error");
                    }

                    // STOPPED and then ERROR are two different states, so both pass the dedupe in
                    // fireAudioEvent. lastState ends as ERROR.
                    fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
                    fireAudioEvent(StreamingApplication.PlayerState.ERROR);
                }
            }
        }.start();
    }

    private Runnable stopOnSleepTimerTask = new Runnable() {
        public void run() {
            stopStreaming();
        }
    };

    private Runnable startOnAlarmTask = new Runnable() {
        public void run() {
            startStreaming();
        }
    };

    protected Runnable startOnRestartTask = new Runnable() {
        public void run() {
            startStreaming();
        }
    };

    /**
     * Any pending restart is removed first, so only one is ever queued and a second call restarts
     * the countdown. Handler() was bound to the constructing thread's looper, so the restart runs
     * there even when scheduled from the retry thread.
     */
    protected void setRestartTimer(long delay) {
        handler.removeCallbacks(startOnRestartTask);
        handler.postDelayed(startOnRestartTask, delay);
    }

    protected void stopRestartTimer() {
        try {
            handler.removeCallbacks(startOnRestartTask);
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Sets up the default remote control artwork and the media button receiver component
     */
    public void initRemoteControl(Class remoteControlReceiverClass) {
        // The launcher icon is the default artwork. The remote control is marked dirty, so the
        // next refresh rebuilds it.
        mDummyAlbumArt = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.launcher);
        remoteControlUpdated = true;
        mMediaButtonReceiverComponent = new ComponentName(streamingService, remoteControlReceiverClass);
    }

    /**
     * Called when audio focus is regained.
     */
    @Override
    public void onGainedAudioFocus() {
        // Playback restarts only when the earlier loss stopped it and asked for a restart. The
        // flag is cleared so a later gain does not restart again.
        mAudioFocus = AudioFocus.Focused;
        // resume playback
        if (restartOnGainedAudioFocus && focusHandlingEnabled) {
            startStreaming();
            restartOnGainedAudioFocus = false;
        }
        if (muted) {
            // a call may have muted the system stream, and the call-end branch skips a clear flag
            if (audioManager != null)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            unMute();
            muted = false;
        }
    }

    /**
     * Called when audio focus is lost. Stops the stream, or mutes it when
     * ducking is allowed.
     */
    @Override
    public void onLostAudioFocus(boolean canDuck, boolean restartOnGainedAudioFocus) {
        // When already muted, by a call or an earlier duck, a loss only records the focus state. A
        // loss without ducking stops the stream and stores whether to restart; a duck mutes
        // through listeners.
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        if (!muted && focusHandlingEnabled) {
            if (!canDuck) {
                stopStreaming();
                this.restartOnGainedAudioFocus = restartOnGainedAudioFocus;
            } else {
                mute();
                muted = true;
            }
        }
    }

    void giveUpAudioFocus() {
        // The state becomes NoFocusNoDuck only if abandonFocus reports success. Below SDK 8 the
        // helper is null and the state stays Focused.
        if (mAudioFocus == AudioFocus.Focused && focusHandlingEnabled && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus())
            mAudioFocus = AudioFocus.NoFocusNoDuck;
    }

    /**
     * Requests audio focus if we don't already have it.
     */
    void tryToGetAudioFocus() {
        // Focus is never requested while focusHandlingEnabled is false or the helper is null.
        if (mAudioFocus != AudioFocus.Focused && focusHandlingEnabled && mAudioFocusHelper != null && mAudioFocusHelper.requestFocus())
            mAudioFocus = AudioFocus.Focused;
    }

    /**
     * Sets the current pre-roll URL
     *
     * @param url This is the url of the pre-roll -- this can be set to NULL to clear it
     */
    public void setPreRollUrl(String url) {
        this.preRollUrl = url;
        preRollPlaying = false;
    }

    public boolean isPreRollPlaying() {
        return preRollPlaying;
    }

    /**
     * The pre-roll progresses STARTED, then 1ST_QUARTILE, then MIDPOINT, then 3RD_QUARTILE.
     * PRE_ROLL_COMPLETE is sent only when completion arrives in 3RD_QUARTILE.
     */
    private StreamingApplication.PlayerState preRollState = StreamingApplication.PlayerState.IDLE;

    /**
     * Starts playing the pre-roll
     */
    public void startPreRoll() {
        // get the pre-roll url
        String myPreRollUrl = preRollUrl;

        // check to see if we need to stop the any playing preroll to start a new one
        if (preRollPlaying) {
            // stopPreRoll sets preRollUrl to null, and so does the stopStreaming call below, which
            // runs stopPreRoll. The URL is therefore copied into myPreRollUrl first and written
            // back before the player is created.
            stopPreRoll();
            fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STOPPED);
        }

        // update preroll state
        preRollPlaying = true;

        if (streamingServiceListener != null) {
            streamingServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
        }
        fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);

        // stop the stream
        if (stopStreamDuringPreRoll) {
            stopStreaming();
        } else {
            // mute the stream
            mute();
        }

        // set the pre-roll url
        preRollUrl = myPreRollUrl;

        // create the pre-roll player
        mediaPlayer = createPreRollMediaPlayer();
        try {
            mediaPlayer.setDataSource(preRollUrl);
            // prepareAsync returns immediately; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            // as onError does: drop the pre-roll and fall back to the stream
            preRollUrl = null;
            stopPreRoll();
            startStreaming();
        }
    }

    /**
     * PRE_ROLL_STOPPED and unMute are always sent, even without an active pre-roll. This runs on
     * every stopStreaming.
     */
    public void stopPreRoll() {
        if (preRollPlaying && streamingServiceListener != null) {
            streamingServiceListener.setState(StreamingApplication.PlayerState.STOPPED);
            fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
        }
        fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STOPPED);
        // unmute the stream
        unMute();
        // update preroll state
        preRollPlaying = false;
        preRollUrl = null;
        if (mediaPlayer != null) {
            // The local copy lets the background thread reset and release this exact instance,
            // even if the field is reassigned meanwhile. Running on a thread keeps the caller from
            // waiting on reset.
            MediaPlayer oldMediaPlayer = mediaPlayer;
            new Thread() {
                public void run() {
                    try {
                        oldMediaPlayer.reset();
                    } catch (Exception ex) {
                        Log.e("Exception: " + ex.getMessage());
                    }
                    // release runs even when reset threw.
                    oldMediaPlayer.release();
                }
            }.start();
        }
    }

    protected MediaPlayer createPreRollMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // The identity check ignores errors from a player that has since been replaced.
                if (mediaPlayer == StreamingServiceBinder.this.mediaPlayer) {
                    Log.e("onError [" + what + "] with extra [" + extra + "]");

                    // clear the pre-roll url and fall back to the stream
                    preRollUrl = null;
                    stopPreRoll();
                    startStreaming();
                }
                // handled, so no completion follows
                return true;
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // buffering
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (streamingServiceListener != null) {
                        streamingServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
                    }
                    fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (streamingServiceListener != null) {
                        streamingServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
                    }
                    fireAudioEvent(StreamingApplication.PlayerState.PLAYING);
                }

                return false;
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Only the current player may start. A late onPrepared from a replaced player is
                // ignored.
                if (mediaPlayer == StreamingServiceBinder.this.mediaPlayer) {
                    StreamingServiceBinder.this.mediaPlayer.start();
                    fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STARTED);
                    preRollState = StreamingApplication.PlayerState.PRE_ROLL_STARTED;

                    if (streamingServiceListener != null) {
                        streamingServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
                    }
                    fireAudioEvent(StreamingApplication.PlayerState.PLAYING);

                    primarySeekBarProgressUpdater();
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                preRollPlaying = false;

                // A pre-roll that completes before reaching the third quartile sends no
                // PRE_ROLL_COMPLETE.
                if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE) {
                    fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_COMPLETE);
                    preRollState = StreamingApplication.PlayerState.IDLE;
                }
                stopPreRoll();
                // The stream is restarted only when it was stopped for the pre-roll. Otherwise the
                // unMute in stopPreRoll makes it audible again.
                if (stopStreamDuringPreRoll)
                    startStreaming();
            }
        });

        return mediaPlayer;
    }

    /**
     * This reposts itself every 1000 ms while the player is playing and stops once it is null or
     * not playing. Because of the else-if chain, the quartile state moves at most one step per
     * tick.
     */
    private void primarySeekBarProgressUpdater() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int total = mediaPlayer.getDuration();
                int progress = mediaPlayer.getCurrentPosition();

                // Calculate the percentage and set progress to preRollListener
                int progressPercent = (int) (((float) progress / total) * 100);

                if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_STARTED && progressPercent > 25) {
                    preRollState = StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE;
                    fireAudioEvent(preRollState);
                } else if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE && progressPercent > 50) {
                    preRollState = StreamingApplication.PlayerState.PRE_ROLL_MIDPOINT;
                    fireAudioEvent(preRollState);
                } else if (preRollState == StreamingApplication.PlayerState.PRE_ROLL_MIDPOINT && progressPercent > 75) {
                    preRollState = StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE;
                    fireAudioEvent(preRollState);
                }


                if (preRollListener != null) {
                    preRollListener.setProgressPercent(progressPercent);
                }

                // Repeat every 1 second
                Runnable nextUpdate = new Runnable() {
                    public void run() {
                        primarySeekBarProgressUpdater();
                    }
                };

                handler.postDelayed(nextUpdate, 1000);
            }
        } catch (IllegalStateException e) {
            // MediaPlayer throws IllegalStateException when queried after release. Catching it
            // ends the polling loop.
            Log.e("IllegalStateException: " + e.getMessage());
        }
    }

    /**
     * Set the settings so the app can decide the notification behaviour
     *
     * @param largeImage the image to be shown on the notification
     * @param resumable  whether the new notification behaviour is used
     */
    public void initNotification(Class<?> notificationActivity, String serviceName, Bitmap largeImage, boolean resumable) {
        // Requires onCreate for the builder. The media button config is read at build time, so
        // call setMediaButtons first.
        this.notificationLargeImage = largeImage;
        remoteControlUpdated = true;
        notify = notificationBuilder.setService(streamingService).setMediaButtonConfig(mediaButtonConfig).setUseNewNotificationBehaviour(resumable).build(streamingService, notificationActivity);
    }

    /**
     * Set the settings so the app can decide the notification behaviour
     *
     * @param largeImage       the image to be shown on the notification
     * @param resumable        whether the new notification behaviour is used
     * @param showInForeground whether the new notification is shown in the foreground
     */
    public void initNotification(Class<?> notificationActivity, String serviceName, Bitmap largeImage, boolean resumable, boolean showInForeground) {
        this.notificationLargeImage = largeImage;
        remoteControlUpdated = true;
        notify = notificationBuilder.setService(streamingService).setMediaButtonConfig(mediaButtonConfig).setUseNewNotificationBehaviour(resumable).setShowNewNotificationInForeground(showInForeground).build(streamingService, notificationActivity);
    }

    protected MediaButtonConfig mediaButtonConfig;

    /**
     * Takes effect only at the next initNotification.
     */
    public void setMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    /**
     * @param notificationTickerText
     */
    public void showNotification(String notificationTickerText) {
        // Shown only while isPlaying is true; otherwise cancelled.
        AimPlayerNotificationProtocol notify = getNotify();
        if (notify == null)
            return;

        notify.setTickerText(notificationTickerText);
        if (isPlaying())
            notify.showNotification();
        else
            notify.cancel(12345678);
    }

    public void hideNotification() {
        AimPlayerNotificationProtocol notify = getNotify();

        if (notify != null) {
            notify.cancel(12345678);
        }
    }

    public void updateNotification(int notificationSmallImage, Bitmap notificationLargeImage) {

        this.notificationSmallImageId = notificationSmallImage;
        this.notificationLargeImage = notificationLargeImage;

        // This marks the remote control dirty, so the next refresh resends text and artwork.
        remoteControlUpdated = true;

        if (notify != null) {
            notify.updateNotification(12345678, notificationSmallImageId, this.notificationLargeImage, null, notificationLine1, notificationLine2, isPlaying(), false);
        }
    }

    public void updateNotification(int notificationSmallImage, Bitmap notificationLargeImage, String notificationLine1, String notificationLine2) {

        this.notificationSmallImageId = notificationSmallImage;
        this.notificationLargeImage = notificationLargeImage;
        this.notificationLine1 = notificationLine1;
        this.notificationLine2 = notificationLine2;

        remoteControlUpdated = true;
        if (notify != null) {
            notify.updateNotification(12345678, notificationSmallImageId, this.notificationLargeImage, null, this.notificationLine1, this.notificationLine2, isPlaying(), false);
        }
    }

    public void updateNotification(int notificationSmallImage, Bitmap notificationLargeImage, String notificationLine1, String notificationLine2, String notificationLine3) {
        this.notificationSmallImageId = notificationSmallImage;
        this.notificationLargeImage = notificationLargeImage;
        this.notificationLine1 = notificationLine1;
        this.notificationLine2 = notificationLine2;
        this.notificationLine3 = notificationLine3;

        remoteControlUpdated = true;
        if (notify != null) {
            notify.updateNotification(12345678, notificationSmallImageId, this.notificationLargeImage, null, this.notificationLine1, this.notificationLine2, this.notificationLine3, isPlaying(), false);
        }
    }

    private FetchBitmapTask fetchRemoteControlBitmapTask;
    private BitmapCacheManager bitmapCacheManager;

    /**
     * Square images go onto a 288x288 canvas in a 288x162 rectangle starting at y 63, leaving 63
     * above and below: 63 + 162 + 63 = 288. Any exception, including a null bitmap, falls back to
     * the launcher icon.
     */
    public void updateRemoteControl(Bitmap bitmap, boolean isSquare) {
        try {
            // pad the image vertically into a 288x288 square
            if (isSquare) {
                RectF targetRect = new RectF(0, 63, 288, (63 + 162));
                Bitmap paddedBitmap = Bitmap.createBitmap(288, 288, bitmap.getConfig());
                Canvas canvas = new Canvas(paddedBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(bitmap, null, targetRect, null);
                mDummyAlbumArt = paddedBitmap;
            } else {
                mDummyAlbumArt = bitmap;
            }
        } catch (Exception e) {
            mDummyAlbumArt = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.launcher);
        }

        remoteControlUpdated = true;
        refreshRemoteControls();
    }

    /**
     * Chooses by highQuality alone; retryOnError also checks WiFi and the low URL's presence.
     */
    public String getMediaUrl() {
        if (highQuality) {
            return mediaUrlHighQuality;
        } else {
            return mediaUrlLowQuality;
        }
    }

    public String getMimeType() {
        if (highQuality) {
            return mimeTypeHighQuality;
        } else {
            return mimeTypeLowQuality;
        }
    }

    public String getNotificationLine1() {
        return notificationLine1;
    }

    public String getNotificationLine2() {
        return notificationLine2;
    }

    public void nextStation() {
        fireAudioEvent(StreamingApplication.PlayerState.NEXT);
    }

    public void previousStation() {
        fireAudioEvent(StreamingApplication.PlayerState.PREVIOUS);
    }

    /**
     * Runs on the Timer thread. While a pre-roll plays, the timeout is re-armed with a new Timer
     * instead of being treated as a stall.
     */
    protected class bufferTimeoutTask extends TimerTask {

        @Override
        public void run() {
            if (preRollPlaying) {
                cancelBufferingTimer();
                startBufferingTimer();
            } else {
                // The timeout is reset to the 15000 ms default before stopping and retrying.
                bufferingTimeoutMs = 15000;
                stopStreaming();
                retryOnError();
            }

        }
    }

    /**
     * Each call creates a new Timer and thread. Call cancelBufferingTimer first, or the older
     * timer still fires.
     */
    protected void startBufferingTimer() {
        bufferingTimer = new Timer();
        bufferingTimer.schedule(new bufferTimeoutTask(), bufferingTimeoutMs);
    }

    protected void cancelBufferingTimer() {
        try {
            if (bufferingTimer != null) {
                bufferingTimer.cancel();
            }
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
        }
        bufferingTimer = null;
    }

    private FetchBitmapTask fetchNotificationBitmapTask;

    /**
     * Stops playback when audio is about to switch to the speaker, for example when headphones are
     * unplugged.
     */
    private class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                stopStreaming();
            }
        }
    }

    // PlayerStates of the StreamingServiceBinder
    enum PlayMode {
        IDLE,
        BUFFERING,
        PLAYING,
        ERROR
    }

    enum PauseReason {
        UserRequest,  // paused by user request
        FocusLoss,    // paused because we lost audio focus
    }

    enum AudioFocus {
        NoFocusNoDuck,    // we don't have audio focus, and can't duck
        NoFocusCanDuck,   // we don't have focus, but can play at a low volume
        // ("ducking")
        Focused        // we have full audio focus
    }

    private void updateMediaSessionMetadata(String title, String artist, Bitmap bitmap) {
    }
}
