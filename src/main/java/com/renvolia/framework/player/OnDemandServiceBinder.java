/*
 * Drives on-demand audio playback for a bound service. After a playlist is chosen, startStreaming
 * first plays any pending pre-roll, then plays the current item through a MediaPlayer that
 * prepares asynchronously. Player callbacks, user commands and system events (audio focus, phone
 * calls, noisy-audio broadcasts) funnel into updateState, which pushes each state to the service
 * listener, the audio event listeners, the remote controls and the notification. Progress goes to
 * an info database once a second and on pause, seek, stop and completion, and next and previous
 * can use that saved progress to skip items already played. onCreate must run first, because it
 * sets the context, locks, focus helper, database and bitmap cache that the other methods use;
 * clean undoes it and stops the service.
 */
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
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renvolia.framework.R;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.utils.BitmapCacheManager;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binder for the on-demand playback service.
 */
public class OnDemandServiceBinder extends Binder implements MusicFocusable {
    //playermode
    enum PlayMode {IDLE, BUFFERING, PLAYING, ERROR}

    //pause reason
    enum PauseReason {UserRequest, FocusLoss,}

    //audio focus
    enum AudioFocus {NoFocusNoDuck, NoFocusCanDuck, Focused}

    /**
     * Last state delivered by fireAudioEvent, kept so that the same state twice in a row reaches
     * listeners only once; it starts null, so the first event always goes out.
     */
    protected StreamingApplication.PlayerState lastState;
    protected Service onDemandService;
    protected Context appContext;
    /**
     * Static, so it is shared by every binder: when false, the focus request, abandon and
     * loss/gain handling all leave playback alone.
     */
    public static boolean focusHandlingEnabled = true;
    /**
     * Static switch read by updateRemoteControlClientCompat; when false, no metadata is pushed to
     * the remote control client.
     */
    public static boolean remoteControlRefreshEnabled = true;

    protected AimPlayerNotificationProtocol notify = null;
    public static boolean useNewNotificationBehaviour = false;
    protected boolean minimalNotifications = false;
    protected OnDemandServiceListener onDemandServiceListener = null;
    protected Handler handler = new Handler();

    /**
     * Null until setSelectedStream or setSelectedStreamList runs; startStreaming, saveProgress and
     * updateRemoteControl index into it, so one of those setters must be called first.
     */
    protected ArrayList<OnDemandItem> playlist = null;
    protected int playlistIdx = 0;
    protected boolean loop = false;

    /**
     * Last state passed to updateState and returned by getState; fireAudioEvent alone does not
     * change it.
     */
    protected StreamingApplication.PlayerState currentState = StreamingApplication.PlayerState.IDLE;
    /**
     * True only from onPrepared of the current item player until releaseMediaPlayer or an error;
     * it guards every call that needs a prepared player (position, duration, seek, pause, progress
     * saving).
     */
    protected boolean prepared = false;

    /**
     * Milliseconds to seek to once the item player is prepared; -1 means none, and values of 0 or
     * below are never used for a seek. onPrepared resets it, so it applies to one start only.
     */
    protected int seekAtStartPosition = -1;

    /**
     * Notification content is cached in these fields so that updateState can redraw the
     * notification on every state change without the caller supplying it again.
     */
    protected int notificationSmallImageId = R.drawable.status;
    protected Bitmap notificationLargeImage = null;
    protected String notificationLine1 = null;
    protected String notificationLine2 = null;
    protected String notificationLine3 = null;
    private AimPlayerNotification.Builder notificationBuilder;

    /**
     * The pre-roll has its own player so that the item player, prepared flag and progress task
     * stay independent of it.
     */
    protected MediaPlayer preRollMediaPlayer;
    // plays the current playlist item
    protected MediaPlayer mediaPlayer;

    protected TelephonyManager telephonyManager;
    protected PhoneStateListener phoneStateListener;
    protected AudioManager audioManager = null;
    /**
     * Set only when the phone listener muted the music stream, so CALL_STATE_IDLE unmutes only a
     * mute it made itself; it also stops onLostAudioFocus from pausing during a call.
     */
    protected boolean muted = false;
    /**
     * Used together with paused by isPlaying: pausing leaves playMode at PLAYING and sets paused,
     * while stopStreaming resets both.
     */
    protected PlayMode playMode = PlayMode.IDLE;
    protected boolean paused = false;

    protected AudioFocusHelper mAudioFocusHelper = null;
    protected PauseReason mPauseReason = PauseReason.UserRequest;
    protected AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck; // we don't have audio focus, and can't duck
    /**
     * Set when a non-duckable focus loss paused playback, so onGainedAudioFocus resumes only
     * playback that focus loss paused, and only once.
     */
    public boolean restartOnGainedAudioFocus = false;

    /**
     * Static locks created in onCreate and driven by lock(); the wifi lock is not reference
     * counted, so one release frees it however many acquires came before.
     */
    protected static WifiManager.WifiLock wifiLock;
    protected static PowerManager.WakeLock wakeLock;

    // our RemoteControlClientCompat object
    protected RemoteControlClientCompat mRemoteControlClientCompat;
    protected MediaButtonConfig mediaButtonConfig;


    // Album art shown on the remote controls.
    protected Bitmap mDummyAlbumArt;

    // The component name of the media button receiver, for use with media button and remote control APIs
    protected ComponentName mMediaButtonReceiverComponent;

    // http streamer
    protected volatile Thread streamer;

    //headphones / speaker detection
    protected IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY in startStreaming and unregistered in
     * stopStreaming and before each new start.
     */
    protected NoisyAudioStreamReceiver noisyAudioStreamReceiver = new NoisyAudioStreamReceiver();

    private boolean shuffle = false;
    private Random shuffleRandom = new Random();
    private ArrayList<Integer> shuffleHistory = new ArrayList<Integer>();

    /**
     * Seek steps in milliseconds: forward moves 300000 ms (five minutes) and rewind moves 15000 ms
     * (fifteen seconds) unless the setters change them.
     */
    private int forwardSeekDuration = 300000;
    private int rewindSeekDuration = 15000;

    /**
     * With ignorePlayed on, next and previous skip items whose saved position is at least
     * playedPercent of their saved duration.
     */
    public boolean ignorePlayed = false;
    public int playedPercent = 90;

    public OnDemandInfoManager infoManager;

    // artwork loading for the notification and the remote controls
    private BitmapCacheManager bitmapCacheManager;
    /**
     * One task of each kind is kept so that a newer image request can cancel the older one; the
     * URL fields are read when a task finishes to key the bitmap cache.
     */
    private FetchBitmapTask fetchRemoteControlBitmapTask;
    private FetchBitmapTask fetchNotificationBitmapTask;
    private String remoteControlImageUrl = null;
    protected String notificationLargeImageUrl = null;

    /**
     * A non-null preRollUrl means a pre-roll is due before the next item start; completion, error
     * and stopPreRoll all clear it so it plays only once.
     */
    protected String preRollUrl = null;
    protected boolean preRollPlaying = false;
    /**
     * When true, the item is stopped during the pre-roll and restarted after it; when false, the
     * item player is only muted and keeps going.
     */
    protected boolean stopStreamDuringPreRoll = true;
    private PreRollListener preRollListener;

    /**
     * audio listener
     */
    protected final CopyOnWriteArrayList<AudioEventListener> listeners =
            new CopyOnWriteArrayList<AudioEventListener>();


    public AimPlayerNotificationProtocol getNotify() {
        return this.notify;
    }

    /**
     * The contains check makes each listener receive each event once; the copy-on-write list lets
     * a listener add or remove listeners while an event is being dispatched.
     */
    public void addAudioEventListener(AudioEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAudioEventListener(AudioEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only a change of state is dispatched: for example, BUFFERING from startStreaming followed by
     * BUFFERING from onInfo reaches listeners once, while NEXT followed by STOPPED in next()
     * produces two events.
     */
    protected void fireAudioEvent(StreamingApplication.PlayerState state) {
        if (lastState != state) {
            this.lastState = state;
            AudioEvent audioEvent = new AudioEvent(this, state, AudioEvent.AudioType.ON_DEMAND);
            for (AudioEventListener listener : listeners) {
                listener.audioEventReceived(audioEvent);
            }
        }
    }


    /**
     * Must run before any other method. appContext is set first because initPhoneStateListener and
     * the lock creation read it, and initPhoneStateListener also sets the audioManager that
     * startStreaming uses for remote control registration.
     */
    void onCreate(Service service) {
        this.onDemandService = service;
        appContext = service.getApplicationContext();
        initPhoneStateListener();
        wifiLock = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "AimWifiLock");
        // Without reference counting, the single release in lock(false) frees the wifi lock even
        // after several acquire calls.
        wifiLock.setReferenceCounted(false);

        notificationBuilder = new AimPlayerNotification.Builder();

        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AimWakeLock");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // On newer releases the helper reports focus changes back through the MusicFocusable
            // callbacks; on older ones it stays null, and the focus methods check for null before
            // using it.
            mAudioFocusHelper = new AudioFocusHelper(appContext, this);
        } else {
            mAudioFocus = AudioFocus.Focused; // no focus feature, so we always "have" audio focus
        }

        infoManager = OnDemandInfoManager.getInstance(appContext);
        // The database opened here is closed in clean, which also nulls infoManager; after that,
        // getOnDemandInfo returns null and saveProgress does nothing.
        infoManager.openDb();

        bitmapCacheManager = BitmapCacheManager.getInstance();
    }


    /**
     * Mutes the music stream while a call rings or is active and unmutes it when the phone goes
     * idle. The listener stays registered until clean switches it to LISTEN_NONE.
     */
    private void initPhoneStateListener() {
        Log.e("initPhoneStateListener ()");
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // RINGING followed by OFFHOOK mutes only once, because the muted flag is already
                // set; IDLE unmutes only when this listener did the muting.
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (audioManager != null && !muted) {
                            // Phone ringing or off-hook: mute the music stream
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            muted = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (audioManager != null && muted) {
                            // Phone idle: unmute the music stream
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                            muted = false;
                        }
                        break;
                    default:
                        break;
                }
            }

        };

        // register PhoneStateListener
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }


    /**
     * Listener for audio streaming events
     *
     * @param onDemandServiceListener
     */
    public void setListener(OnDemandServiceListener onDemandServiceListener) {
        // Only one listener is kept; each call replaces the previous one, and passing null stops
        // the direct setState calls.
        this.onDemandServiceListener = onDemandServiceListener;
    }

    /**
     * Builds a one-item playlist that uses the same URL for both qualities, so the network type
     * makes no difference; looping is turned off, so completion stops playback.
     */
    public void setSelectedStream(String url, String title, String subTitle) {
        playlist = new ArrayList<OnDemandItem>();

        OnDemandItem item = new OnDemandItem();
        playlist.add(item);

        item.title = title;
        item.description = subTitle;
        item.lqUrl = url;
        item.hqUrl = url;

        this.playlistIdx = 0;
        this.loop = false;
    }

    public void setSelectedStreamList(OnDemandItem[] items, int startIndex, boolean loop) {
        // The array is copied into a new list; items must be non-empty and startIndex must not be
        // negative before startStreaming indexes the list.
        this.playlist = new ArrayList<OnDemandItem>(Arrays.asList(items));
        this.playlistIdx = startIndex;
        // An index past the end falls back to the first item: 5 items with startIndex 7 start at
        // 0.
        if (this.playlistIdx >= this.playlist.size()) {
            this.playlistIdx = 0;
        }
        this.loop = loop;
    }

    /**
     * Register for noisy audio broadcasts, request audio focus and
     * set up the remote control client
     */
    @SuppressWarnings("unchecked")
    public void startStreaming() {
        // A set pre-roll plays first; its completion (or error) calls back here with the URL cleared.
        if (preRollUrl != null && !preRollPlaying) {
            // Clearing the old pre-roll player first makes the stopStreaming call inside
            // startPreRoll skip stopPreRoll, since that check needs a non-null player; otherwise
            // the pre-roll just being started would be cancelled.
            preRollMediaPlayer = null;
            startPreRoll();
            return;
        }
        // Releasing the previous item player and receiver first lets startStreaming be called
        // repeatedly, as next, previous and completion do, without leaking players or registering
        // the receiver twice.
        releaseMediaPlayer();
        unregisterNoisyReceiver();
        try {
            appContext.registerReceiver(noisyAudioStreamReceiver, intentFilter);

            tryToGetAudioFocus();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Use the media button APIs (if available) to register ourselves for media
                // button events

                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                // The pending intent targets the receiver component set by initRemoteControl, so
                // that method has to run before the first start on these releases.
                mediaButtonIntent.setComponent(mMediaButtonReceiverComponent);
                mRemoteControlClientCompat =
                        new RemoteControlClientCompat(
                                PendingIntent.getBroadcast(onDemandService, 0, mediaButtonIntent, 0));

                MediaButtonHelper.registerMediaButtonEventReceiverCompat(
                        audioManager, mMediaButtonReceiverComponent);

                RemoteControlHelper.registerRemoteControlClient(
                        audioManager, mRemoteControlClientCompat);

                // These flags make the remote controls offer play/pause, previous and next.
                int flags = RemoteControlClientCompat.FLAG_KEY_MEDIA_PLAY_PAUSE;
                flags |= RemoteControlClientCompat.FLAG_KEY_MEDIA_PREVIOUS;
                flags |= RemoteControlClientCompat.FLAG_KEY_MEDIA_NEXT;

                mRemoteControlClientCompat.setTransportControlFlags(flags);
            }

            // Tell any remote controls that our playback state is 'playing'.
            updateRemoteControlPlayerState(StreamingApplication.PlayerState.PLAYING);

        } catch (Exception ignored) {
        }

        // Any failure in the receiver, focus or remote control setup above is swallowed, so the
        // item still plays; playlistIdx must point at a valid item here.
        OnDemandItem item = playlist.get(playlistIdx);
        mediaPlayer = createMediaPlayer();
        paused = false;
        playMode = PlayMode.BUFFERING;
        // BUFFERING stays in place until onPrepared reports PLAYING, or until onError reports
        // ERROR.
        updateState(StreamingApplication.PlayerState.BUFFERING);
        // Both locks are held from buffering on so that the CPU and Wi-Fi stay awake while
        // streaming; stop, pause and errors release them.
        lock(true);
        try {
            // On Wi-Fi the hqUrl is streamed, otherwise the lqUrl.
            mediaPlayer.setDataSource(Utils.isNetworkWiFi(appContext) ? item.hqUrl : item.lqUrl);
            // prepareAsync returns at once; playback actually starts in the onPrepared callback of
            // createMediaPlayer, and later failures arrive through its onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            // stopStreaming releases the player and reports STOPPED; ERROR is sent afterwards, so
            // it is the last state listeners see.
            stopStreaming();
            updateState(StreamingApplication.PlayerState.ERROR);
        }
    }

    /**
     * Update the remote control's playback state.
     */
    public void updateRemoteControlPlayerState(StreamingApplication.PlayerState state) {
        // Below Lollipop the state maps onto the compat client: PLAYING and BUFFERING show as
        // playing, PAUSED as paused, and anything else as stopped. From Lollipop on, the current
        // notification lines and art are passed on instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mRemoteControlClientCompat != null) {
                if (state == StreamingApplication.PlayerState.PLAYING || state == StreamingApplication.PlayerState.BUFFERING) {
                    mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_PLAYING);
                } else if (state == StreamingApplication.PlayerState.PAUSED) {
                    mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_PAUSED);
                } else {
                    mRemoteControlClientCompat.setPlaybackState(RemoteControlClientCompat.PLAYSTATE_STOPPED);
                }
            }
        } else {
            updateMediaSessionMetadata(this.notificationLine1, this.notificationLine2, mDummyAlbumArt);
        }
    }

    /**
     * The start position in milliseconds survives a pre-roll, because only onPrepared of the item
     * player clears it.
     */
    public void startStreaming(int startPosition) {
        this.seekAtStartPosition = startPosition;
        startStreaming();
    }

    public void next() {
        // The local variable shadows the field; -1 means there is no next item, and then nothing
        // happens.
        int playlistIdx = getOnDemandNextPlaylistIdx();
        if (playlistIdx > -1) {
            this.playlistIdx = playlistIdx;
            // NEXT and STOPPED go out before startStreaming so that listeners see the track change
            // before the new BUFFERING state.
            fireAudioEvent(StreamingApplication.PlayerState.NEXT);
            fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
            startStreaming();
        }
    }

    public void previous() {
        int playlistIdx = getOnDemandPreviousPlaylistIdx();
        if (playlistIdx > -1) {
            this.playlistIdx = playlistIdx;
            fireAudioEvent(StreamingApplication.PlayerState.PREVIOUS);
            fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
            startStreaming();
        }
    }

    public void setForwardSeekDuration(int val) {
        forwardSeekDuration = val;
    }

    public void forward() {
        // With position 100000 and duration 350000, the target 400000 is not below the duration,
        // so the call moves to the next item. Before the item is prepared both values are 0, so
        // the 300000 target also falls through to next().
        long newPosition = getPosition() + forwardSeekDuration;
        if (newPosition < getDuration()) {
            seekTo((int) newPosition);
        } else {
            next();
        }
    }

    public void setRewindSeekDuration(int val) {
        rewindSeekDuration = val;
    }

    public void rewind() {
        // At position 10000 the target is -5000, which is not above 0, so nothing happens; rewind
        // never clamps to the start.
        long newPosition = getPosition() - rewindSeekDuration;
        if (newPosition > 0) {
            seekTo((int) newPosition);
        }
    }


    public boolean isPaused() {
        return paused;
    }


    public StreamingApplication.PlayerState getState() {
        return currentState;
    }

    /**
     * Acquire or release the wake lock and the wifi lock
     */
    protected void lock(boolean shouldLockPower) {
        // The isHeld checks make repeated calls harmless: lock(true) twice acquires each lock only
        // once, and lock(false) with nothing held does nothing.
        if (shouldLockPower && !wakeLock.isHeld()) {
            // the lock needs to be acquired
            wakeLock.acquire();
        } else if (!shouldLockPower && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (shouldLockPower && !wifiLock.isHeld()) {
            // the lock needs to be acquired
            wifiLock.acquire();
        } else if (!shouldLockPower && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }


    void giveUpAudioFocus() {
        // The state moves to NoFocusNoDuck only if the helper reports that abandoning focus
        // succeeded.
        if (mAudioFocus == AudioFocus.Focused && focusHandlingEnabled && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus()) {
            mAudioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    void tryToGetAudioFocus() {
        // No request is made if focus is already held; the state changes only when the request
        // succeeds.
        if (mAudioFocus != AudioFocus.Focused && focusHandlingEnabled && mAudioFocusHelper != null && mAudioFocusHelper.requestFocus()) {
            mAudioFocus = AudioFocus.Focused;
        }
    }

    public void onGainedAudioFocus() {
        mAudioFocus = AudioFocus.Focused;
        // pauseResumeStreaming toggles, so it resumes here only because the focus loss left
        // playback paused; the flag is cleared so a later gain does nothing.
        if (restartOnGainedAudioFocus && focusHandlingEnabled) {
            pauseResumeStreaming();
            restartOnGainedAudioFocus = false;
        }
    }

    public void onLostAudioFocus(boolean canDuck, boolean permanentLoss) {
        // A duckable loss only records the state and keeps playing. A full loss pauses through the
        // toggle and sets restartOnGainedAudioFocus so that the next gain resumes.
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        if (!canDuck && !muted && isPlaying() && focusHandlingEnabled) {
            pauseResumeStreaming();
            restartOnGainedAudioFocus = true;
        }
    }


    public int getCurrentPlaylistIdx() {
        return playlistIdx;
    }


    /**
     * Returns null once clean has closed the database and cleared infoManager.
     */
    public OnDemandInfo getOnDemandInfo(String idOnDemand) {
        if (infoManager != null) {
            return infoManager.getOnDemandInfo(idOnDemand);
        }
        return null;
    }

    public int getOnDemandNextPlaylistIdx() {
        return getOnDemandNextPlaylistIdx(playlistIdx);
    }

    /**
     * Returns the index after the given one, or -1 when there is none. On the last of 4 items,
     * loop gives 0 and no loop gives -1.
     */
    public int getOnDemandNextPlaylistIdx(int playlistIdx) {
        int pIdx = -1;

        if (shuffle) {
            shuffleHistory.add(0, playlistIdx);
            pIdx = shuffleRandom.nextInt(playlist.size());
            if (pIdx == playlistIdx)
                pIdx = shuffleRandom.nextInt(playlist.size());
        } else {
            if (playlistIdx < playlist.size() - 1) {
                pIdx = playlistIdx + 1;
            } else if (loop && playlistIdx == playlist.size() - 1) {
                pIdx = 0;
            }

            // The comparison is with the field (the item now playing), not the parameter, which
            // ends recursion through played items. With 3 items, current 1, loop and items 2 and 0
            // played: 1 leads to 2 (played), then to 0 (played), then to 1, which is the current
            // item, so -1. A single looping item also gives -1.
            if (pIdx != this.playlistIdx) {
                if (pIdx != -1 && ignorePlayed && isPlayed(pIdx)) {
                    return getOnDemandNextPlaylistIdx(pIdx);
                }
            } else {
                // wrapped round to the current item
                pIdx = -1;
            }
        }
        return pIdx;
    }

    public int getOnDemandPreviousPlaylistIdx() {
        return getOnDemandPreviousPlaylistIdx(playlistIdx);
    }

    /**
     * Mirrors the forward search: with 3 items, current 0 and loop on, it returns 2; without loop
     * it returns -1. Played items are skipped the same way, and reaching the current item again
     * gives -1.
     */
    public int getOnDemandPreviousPlaylistIdx(int playlistIdx) {
        int pIdx = -1;
        if (shuffle && shuffleHistory.size() > 0) {
            pIdx = shuffleHistory.remove(0);
        } else {
            if (playlistIdx > 0) {
                pIdx = playlistIdx - 1;
            } else if (loop && playlistIdx == 0) {
                pIdx = playlist.size() - 1;
            }

            if (pIdx != this.playlistIdx) {
                if (pIdx != -1 && ignorePlayed && isPlayed(pIdx)) {
                    return getOnDemandPreviousPlaylistIdx(pIdx);
                }
            } else {
                // wrapped round to the current item
                pIdx = -1;
            }
        }

        return pIdx;
    }

    /**
     * Looks up the saved progress for the item's id; an item without saved info counts as not
     * played.
     */
    private boolean isPlayed(int pIdx) {
        OnDemandInfo onDemandInfo = getOnDemandInfo(playlist.get(pIdx).id);
        if (onDemandInfo != null) {
            try {
                // Integer percent with the multiplication done first: position 54000 and duration
                // 60000 give 5400000 / 60000 = 90, which counts as played at the default 90. A
                // zero duration throws ArithmeticException, which is caught, so the item counts as
                // not played.
                int percentPlayed = (onDemandInfo.position * 100) / onDemandInfo.duration;
                if (percentPlayed >= playedPercent) {
                    return true;
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    /**
     * initNotification
     */
    public void initNotification(Class<?> cls,
                                 String tickerText,
                                 Bitmap largeImage,
                                 boolean useNewNotificationBehaviour,
                                 boolean showNewNotificationInForeground) {
        // The notification is built from the service and the current media button config, so
        // setMediaButtons must come first to take effect. largeImage is kept for the redraws that
        // updateState triggers.
        this.notificationLargeImage = largeImage;
        this.notify = notificationBuilder
                .setService(this.onDemandService)
                .setMediaButtonConfig(this.mediaButtonConfig)
                .setUseNewNotificationBehaviour(useNewNotificationBehaviour)
                .setShowNewNotificationInForeground(showNewNotificationInForeground)
                .build(this.onDemandService, cls);
        this.notify.setOnDemand(true);
    }

    public void setMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    /**
     * showNotification
     */
    public void showNotification(String tickerText) {
        // While nothing is playing, the notification is cancelled instead of shown, using the same
        // id that hideNotification and the update calls use.
        AimPlayerNotificationProtocol notify = getNotify();
        //sanity check
        if (notify == null) {
            return;
        }

        notify.setTickerText(tickerText);

        if (isPlaying()) {
            notify.showNotification();
        } else {
            notify.cancel(12345678);
        }
    }

    /**
     * hideNotification
     */
    public void hideNotification() {
        AimPlayerNotificationProtocol notify = getNotify();
        if (notify != null) {
            notify.cancel(12345678);
        }
    }

    public void updateNotification(int smallImageId, String largeImageUrl, String line1, String line2) {
        // A smallImageId of -1 keeps the previous icon. This four-argument form also clears the
        // third line.
        if (smallImageId != -1) this.notificationSmallImageId = smallImageId;
        this.notificationLargeImageUrl = largeImageUrl;
        this.notificationLine1 = line1;
        this.notificationLine2 = line2;
        this.notificationLine3 = null;

        updateNotificationFromUrl();
    }

    public void updateNotification(int smallImageId, String largeImageUrl, String line1, String line2, String line3) {
        // Same as the four-argument form but also sets the third line.
        if (smallImageId != -1) this.notificationSmallImageId = smallImageId;
        this.notificationLargeImageUrl = largeImageUrl;
        this.notificationLine1 = line1;
        this.notificationLine2 = line2;
        this.notificationLine3 = line3;

        updateNotificationFromUrl();
    }

    //*************************************************************************
    //***** NOTIFICATION CONTENT MANAGEMENT ***********************************
    //*************************************************************************
    public void updateNotificationFromUrl() {
        // A cache hit only stores the bitmap; the notification picks it up on the next
        // updateState. A miss cancels any pending fetch and starts a new one that redraws the
        // notification when it finishes.
        Bitmap cachedBitmap = bitmapCacheManager.getBitmapFromMemCache(this.notificationLargeImageUrl);

        if (cachedBitmap != null) {
            this.notificationLargeImage = cachedBitmap;
        } else {
            if (fetchNotificationBitmapTask != null) {
                fetchNotificationBitmapTask.cancel(true);
            }

            fetchNotificationBitmapTask = new FetchBitmapTask(192, 192, false) {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // Only non-null bitmaps are cached, but the notification is redrawn even with
                    // null, which clears the large image.
                    if (bitmap != null) {
                        bitmapCacheManager.addBitmapToMemoryCache(notificationLargeImageUrl, bitmap);
                    }

                    // The callback reads the fields at completion time, so the redraw uses the
                    // latest lines and play state, not those in force when the fetch began.
                    notificationLargeImage = bitmap;
                    if (notify != null) {
                        notify.updateNotification(
                                12345678,
                                notificationSmallImageId,
                                notificationLargeImage,
                                null,
                                notificationLine1,
                                notificationLine2,
                                notificationLine3,
                                isPlaying(),
                                paused
                        );
                    }
                }
            };

            fetchNotificationBitmapTask.execute(Uri.parse(notificationLargeImageUrl));
        }
    }

    /**
     * Must run before the first startStreaming below Lollipop, since the media button receiver
     * component is needed there; the launcher icon serves as the default artwork.
     */
    public void initRemoteControl(Class<?> receiverClass) {
        mDummyAlbumArt = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.launcher);
        mMediaButtonReceiverComponent = new ComponentName(onDemandService, receiverClass);
    }

    public void updateRemoteControlClientCompat(String title, String subTitle, Bitmap bitmap) {
        // Nothing happens until startStreaming has created the compat client, which only happens
        // below Lollipop. Empty titles are shown as "-", and the art is kept in mDummyAlbumArt for
        // later state updates.
        if (mRemoteControlClientCompat != null && remoteControlRefreshEnabled) {
            try {
                mDummyAlbumArt = bitmap;
                mRemoteControlClientCompat.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, Utils.isEmpty(subTitle) ? "-" : subTitle)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, Utils.isEmpty(subTitle) ? "-" : subTitle)
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, Utils.isEmpty(title) ? "-" : title)
                        .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, 123456)
                        .putBitmap(RemoteControlClientCompat.MetadataEditorCompat.METADATA_KEY_ARTWORK, mDummyAlbumArt)
                        .apply();
            } catch (Exception ex) {
                Log.e(ex.getMessage());
            }

            updateMediaSessionMetadata(title, subTitle, mDummyAlbumArt);

        }
    }

    private void updateMediaSessionMetadata(String title, String subTitle, Bitmap mDummyAlbumArt) {
    }

    public void updateRemoteControl(String url) {
        // A cache hit updates the remote control at once; a miss cancels the previous fetch and
        // updates it when the new one finishes.
        Bitmap cachedBitmap = bitmapCacheManager.getBitmapFromMemCache(url);

        OnDemandItem item = this.playlist.get(this.playlistIdx);

        if (cachedBitmap != null) {
            mDummyAlbumArt = cachedBitmap;
            updateRemoteControlClientCompat(item.title, item.description, mDummyAlbumArt);

        } else {
            if (fetchRemoteControlBitmapTask != null) {
                fetchRemoteControlBitmapTask.cancel(true);
            }

            fetchRemoteControlBitmapTask = new FetchBitmapTask(640, 640, false) {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        bitmapCacheManager.addBitmapToMemoryCache(remoteControlImageUrl, bitmap);
                    }

                    mDummyAlbumArt = bitmap;

                    // The title and description come from whichever item is current when the fetch
                    // completes, which can differ from the item current when the fetch started.
                    OnDemandItem item = playlist.get(playlistIdx);
                    updateRemoteControlClientCompat(item.title, item.description, mDummyAlbumArt);
                }
            };

            // The URL is stored before execute so the completion callback caches the bitmap under
            // the URL it fetched.
            remoteControlImageUrl = url;
            fetchRemoteControlBitmapTask.execute(Uri.parse(remoteControlImageUrl));
        }
    }

    public void setPreRollUrl(String preRollUrl) {
        // Resetting preRollPlaying makes the next startStreaming take the pre-roll branch.
        this.preRollUrl = preRollUrl;
        preRollPlaying = false;
    }

    public void startPreRoll() {
        // The URL is copied first because stopPreRoll, called when a pre-roll is already running,
        // clears preRollUrl; it is written back before the new player is created.
        String url = preRollUrl;
        if (preRollPlaying) {
            stopPreRoll();
            fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STOPPED);
        }
        preRollPlaying = true;

        if (onDemandServiceListener != null) {
            // The listener and audio events hear BUFFERING directly rather than through
            // updateState, so currentState, the remote controls and the notification keep the
            // item's state.
            onDemandServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
        }
        fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);

        //stop stream
        if (stopStreamDuringPreRoll) {
            stopStreaming();
        } else {
            mute();
        }

        //create new media player with pre roll url
        this.preRollUrl = url;
        this.preRollMediaPlayer = createPreRollMediaPlayer();
        try {
            this.preRollMediaPlayer.setDataSource(preRollUrl);
            this.preRollMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            // as onError does: drop the pre-roll and play the item
            preRollUrl = null;
            stopPreRoll();
            startStreaming();
        }
    }

    public void stopPreRoll() {
        // Only a running pre-roll tells the service listener STOPPED, and only when a listener
        // exists; PRE_ROLL_STOPPED is always fired, with fireAudioEvent dropping a repeat.
        if (preRollPlaying) {
            // tell our listener, in the same thread
            if (onDemandServiceListener != null) {
                onDemandServiceListener.setState(StreamingApplication.PlayerState.STOPPED);
                fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
            }
        }
        fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STOPPED);

        //unmute stream
        unMute();
        preRollPlaying = false;
        preRollUrl = null;

        if (preRollMediaPlayer != null) {
            // reset and release run on a separate thread so the caller, often a player callback,
            // is not blocked; the player is copied to a final local because the field can change
            // meanwhile.
            final MediaPlayer oldMediaPlayer = preRollMediaPlayer;
            new Thread() {
                public void run() {
                    try {
                        oldMediaPlayer.reset();
                    } catch (Exception e) {
                        Log.e("Exception: " + e.getMessage());
                    }
                    oldMediaPlayer.release();
                }
            }.start();
        }
    }

    /**
     * Builds the pre-roll player. Its error and prepared callbacks act only if the player is still
     * the current preRollMediaPlayer, so late callbacks from a replaced player are ignored.
     */
    protected MediaPlayer createPreRollMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();

        // Listen for errors
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // test that this is the current media player
                if (mp == preRollMediaPlayer) {
                    Log.e("onError [" + what + "] with extra [" + extra + "]");

                    // Clearing the URL before startStreaming makes it skip the pre-roll branch and
                    // play the item.
                    preRollUrl = null;
                    stopPreRoll();
                    startStreaming();
                }
                // handled, so no completion follows
                return true;
            }
        });

        // Listen for the status of the media player
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                // Buffering changes go to the listener and audio events only, as in startPreRoll,
                // leaving the item's currentState untouched.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (onDemandServiceListener != null) {
                        onDemandServiceListener.setState(StreamingApplication.PlayerState.BUFFERING);
                    }
                    fireAudioEvent(StreamingApplication.PlayerState.BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (onDemandServiceListener != null) {
                        onDemandServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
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
            public void onPrepared(MediaPlayer mp) {
                // test that this is the current media player
                if (mp == preRollMediaPlayer) {
                    // PRE_ROLL_STARTED is fired before PLAYING, and the progress polling starts
                    // once playback is running.
                    preRollMediaPlayer.start();

                    fireAudioEvent(StreamingApplication.PlayerState.PRE_ROLL_STARTED);

                    if (onDemandServiceListener != null) {
                        onDemandServiceListener.setState(StreamingApplication.PlayerState.PLAYING);
                    }
                    fireAudioEvent(StreamingApplication.PlayerState.PLAYING);

                    primarySeekBarProgressUpdater();

                }
            }
        });

        // Listen for if the audio file ended
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // Clearing the flag first makes stopPreRoll skip the STOPPED notice; stopPreRoll
                // also clears preRollUrl, so startStreaming then plays the item. When the stream
                // was only muted, nothing restarts.
                preRollPlaying = false;
                stopPreRoll();
                if (stopStreamDuringPreRoll) {
                    startStreaming();
                }
            }
        });

        return mediaPlayer;
    }

    /**
     * Reports pre-roll progress once a second while the pre-roll plays: position 7500 of 30000
     * gives 0.25 * 100 = 25 percent. Polling stops once the player is null or no longer playing,
     * or when a released player throws IllegalStateException, which is caught here.
     */
    private void primarySeekBarProgressUpdater() {
        try {
            if (preRollMediaPlayer != null && preRollMediaPlayer.isPlaying()) {
                int duration = preRollMediaPlayer.getDuration();
                if (preRollListener != null) {
                    preRollListener.setProgressPercent((int) (((float) preRollMediaPlayer.getCurrentPosition() / duration) * 100));
                }

                // poll the pre roll progress again in a second
                Runnable nextUpdate = new Runnable() {
                    public void run() {
                        primarySeekBarProgressUpdater();
                    }
                };
                handler.postDelayed(nextUpdate, 1000);
            }
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException: " + e.getMessage());
        }
    }

    /**
     * Pauses the item when the noisy-audio broadcast arrives while it plays and is not already
     * paused; nothing resumes it automatically afterwards.
     */
    private class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (!paused && isPlaying()) {
                    pauseResumeStreaming();
                }
            }
        }
    }


    /**
     * stopStreaming
     */
    public void stopStreaming() {
        // Order matters: progress is saved while the player still exists, the player is released
        // next, and STOPPED is reported only after the locks are gone. Calling it again is
        // harmless, since each step checks its own state.
        unregisterNoisyReceiver();
        giveUpAudioFocus();
        // startPreRoll stops the stream before its player exists, so only a running pre-roll stops here.
        if (preRollPlaying && preRollMediaPlayer != null) {
            stopPreRoll();
        }
        if (prepared) {
            saveProgress(mediaPlayer.getCurrentPosition());
        }
        releaseMediaPlayer();
        paused = false;
        playMode = PlayMode.IDLE;
        lock(false);
        updateState(StreamingApplication.PlayerState.STOPPED);
    }

    public void mute() {
        // Only the item player is affected; the pre-roll player keeps its volume.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void unMute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    public void pauseResumeStreaming() {
        // Toggles between pause and play, and does nothing before the item is prepared, so a pause
        // during buffering is dropped.
        if (!prepared) {
            return;
        }
        if (paused) {
            // Resuming first regains focus, then restarts the player, takes the locks back and
            // restarts the once-a-second progress task.
            tryToGetAudioFocus();
            mediaPlayer.start();
            paused = false;
            playMode = PlayMode.PLAYING;
            lock(true);
            updateState(StreamingApplication.PlayerState.PLAYING);
            handler.postDelayed(progressTask, 1000);
        } else {
            // Pausing stops the progress task and saves the position right away, so the saved
            // position matches where playback halted.
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(progressTask);
            saveProgress(mediaPlayer.getCurrentPosition());
            lock(false);
            updateState(StreamingApplication.PlayerState.PAUSED);
        }
    }

    public void seekTo(int pos) {
        if (prepared) {
            // The target position is saved at once rather than the position the player reaches
            // later.
            mediaPlayer.seekTo(pos);
            saveProgress(pos);
        }
    }

    public int getPosition() {
        // Returns 0 until prepared; forward and rewind rely on this.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * True while the item buffers or plays (not when paused), and while a pre-roll plays.
     */
    public boolean isPlaying() {
        return preRollPlaying || (!paused && (playMode == PlayMode.BUFFERING || playMode == PlayMode.PLAYING));
    }


    public void clean() {
        // Stops first, while the database is still open, so the final progress is saved; the
        // service is stopped last.
        stopStreaming();
        hideNotification();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (infoManager != null) {
            infoManager.closeDb();
            infoManager = null;
        }
        listeners.clear();
        onDemandService.stopSelf();
    }

    /**
     * The state goes to the service listener, the audio event listeners, the remote controls and
     * the notification.
     */
    protected void updateState(StreamingApplication.PlayerState state) {
        // Every caller goes through here to keep currentState, the listener, audio events, remote
        // controls and notification in step; the notification uses the same id as cancel.
        currentState = state;
        if (onDemandServiceListener != null) {
            onDemandServiceListener.setState(state);
        }
        fireAudioEvent(state);
        updateRemoteControlPlayerState(state);
        if (notify != null) {
            notify.updateNotification(12345678, notificationSmallImageId, notificationLargeImage, null,
                    notificationLine1, notificationLine2, notificationLine3, isPlaying(), paused);
        }
    }

    /**
     * Keeps the current item's position and duration in the info database, by id or, without one, by hq URL
     * (the key MainApplication looks up).
     */
    protected void saveProgress(int position) {
        // Needs a valid playlist index; getDuration is 0 when the player is not prepared, so the
        // saved duration is 0 then.
        OnDemandItem item = playlist.get(playlistIdx);
        if (infoManager != null) {
            infoManager.updateOnDemandInfo(item.id != null ? item.id : item.hqUrl, position, getDuration());
        }
    }

    // saves the progress once a second while the item plays
    private final Runnable progressTask = new Runnable() {
        // Reposts itself every second only while prepared and not paused; pause, resume and
        // releaseMediaPlayer remove pending runs so only one chain runs at a time.
        public void run() {
            if (prepared && !paused) {
                saveProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected void releaseMediaPlayer() {
        // The task is cancelled and prepared cleared before release, so neither the task nor the
        // getters touch a released player.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void unregisterNoisyReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; swallowing it lets callers unregister without checking first.
            appContext.unregisterReceiver(noisyAudioStreamReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the item player. Each callback first checks that the reporting player is still the
     * current one, so callbacks from a replaced or released player are dropped.
     */
    protected MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == OnDemandServiceBinder.this.mediaPlayer) {
                    Log.e("onError [" + what + "] with extra [" + extra + "]");
                    // prepared is cleared first so that stopStreaming does not read a position
                    // from a player in error; ERROR follows STOPPED so it is the state that
                    // remains.
                    prepared = false;
                    stopStreaming();
                    updateState(StreamingApplication.PlayerState.ERROR);
                }
                // handled, so no completion follows
                return true;
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    updateState(StreamingApplication.PlayerState.BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // When buffering ends, PAUSED or PLAYING is restored depending on the pause
                    // flag.
                    updateState(paused ? StreamingApplication.PlayerState.PAUSED : StreamingApplication.PlayerState.PLAYING);
                }
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (mp == OnDemandServiceBinder.this.mediaPlayer) {
                    prepared = true;
                    // Only positive start positions are seeked to; the reset makes the position
                    // apply to this start only.
                    if (seekAtStartPosition > 0) {
                        mp.seekTo(seekAtStartPosition);
                    }
                    seekAtStartPosition = -1;
                    mp.start();
                    playMode = PlayMode.PLAYING;
                    updateState(StreamingApplication.PlayerState.PLAYING);
                    // Starts the once-a-second progress saving for this item.
                    handler.postDelayed(progressTask, 1000);
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // The duration is saved before the release, since getDuration needs a prepared
                // player. After the release, prepared is false, so the stopStreaming in the else
                // branch does not overwrite the saved position.
                if (mp != OnDemandServiceBinder.this.mediaPlayer) {
                    return;
                }
                // the whole item counts as played
                saveProgress(getDuration());
                releaseMediaPlayer();
                // auto-advance only when the list allows it (loop)
                int nextIdx = loop ? getOnDemandNextPlaylistIdx() : -1;
                // With loop on, finishing item 2 of 3 moves to item 0; when the search returns -1,
                // for example because every other item is already played, playback stops.
                if (nextIdx > -1) {
                    playlistIdx = nextIdx;
                    fireAudioEvent(StreamingApplication.PlayerState.NEXT);
                    fireAudioEvent(StreamingApplication.PlayerState.STOPPED);
                    startStreaming();
                } else {
                    stopStreaming();
                }
            }
        });

        return mediaPlayer;
    }

}
