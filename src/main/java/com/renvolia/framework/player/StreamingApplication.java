/*
 * Starts and binds two audio services, one for live streams and one for on-demand playback, and
 * forwards the app's calls to whichever binder is connected. Binders arrive asynchronously through
 * the two ServiceConnection callbacks after init(). Until then every forwarding method quietly
 * does nothing or returns a neutral default (false, 0, null, IDLE). Once connected, the streaming
 * service pushes state, error and metadata back through the listener callbacks, and the app stores
 * them in public fields for later polling. Pre-roll URLs also go to the Chromecast singleton,
 * whose answer takes precedence in isPreRollPlaying while a cast device is connected.
 */
package com.renvolia.framework.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class StreamingApplication extends Application implements AudioEventListener, StreamingServiceListener {

    /**
     * Player states, each carrying a fixed integer code used to translate to and from plain ints.
     */
    public enum PlayerState {

        IDLE(0), STOPPED(1), PAUSED(2), BUFFERING(3), PLAYING(4), ERROR(5), NEXT(6), PRE_ROLL_STARTED(
            7), PRE_ROLL_STOPPED(8), PREVIOUS(9), METADATA(10), UNMUTE_CALL_END(
                    11), MUTE_FOR_CALL(12), UNMUTE(13), MUTE(14), PRE_ROLL_1ST_QUARTILE(
                            15), PRE_ROLL_MIDPOINT(16), PRE_ROLL_3RD_QUARTILE(
                                    17), PRE_ROLL_COMPLETE(18);

        /**
         * Reverse lookup from code to constant, filled once in the static block below from
         * values(); since the codes are distinct, each code maps to exactly one constant.
         */
        private static Map<Integer, PlayerState> map = new HashMap<Integer, PlayerState>();
        static {
            for (final PlayerState playerState : PlayerState.values()) {
                map.put(playerState.code, playerState);
            }
        }

        /**
         * Returns null for a code that has no state, e.g. valueOf(19) or valueOf(-1); this
         * overload takes an int, unlike the enum's generated valueOf(String).
         */
        public static PlayerState valueOf(int code) {
            return map.get(code);
        }

        /**
         * Repeats by hand the codes given in the constructor calls, so a new constant needs a case
         * here too; a null state and any constant without a case both yield 0, the same as IDLE.
         */
        public static int getValue(final PlayerState state) {
            if (state == null) {
                return 0;
            }
            switch (state) {
                case IDLE:
                    return 0;
                case STOPPED:
                    return 1;
                case PAUSED:
                    return 2;
                case BUFFERING:
                    return 3;
                case PLAYING:
                    return 4;
                case ERROR:
                    return 5;
                case NEXT:
                    return 6;
                case PRE_ROLL_STARTED:
                    return 7;
                case PRE_ROLL_STOPPED:
                    return 8;
                case PREVIOUS:
                    return 9;
                case METADATA:
                    return 10;
                case UNMUTE_CALL_END:
                    return 11;
                case MUTE_FOR_CALL:
                    return 12;
                case UNMUTE:
                    return 13;
                case MUTE:
                    return 14;
                case PRE_ROLL_1ST_QUARTILE:
                    return 15;
                    case PRE_ROLL_MIDPOINT:
                        return 16;
                        case PRE_ROLL_3RD_QUARTILE:
                            return 17;
                            case PRE_ROLL_COMPLETE:
                                return 18;
            }
            return 0;
        }

        private int code;

        PlayerState(int code) {
            this.code = code;
        }
    }

    /**
     * Self-reference used inside the anonymous connection below to register this object as the
     * streaming service listener.
     */
    public StreamingApplication app = this;
    public StreamingServiceMonitor monitor = null;
    public boolean playing = false;
    public StreamingServiceBinder streamingServiceBinder = null;
    public OnDemandServiceBinder onDemandServiceBinder = null;
    public String appName;
    public String appId;
    public Class streamingIntentReceiverClass = null;
    public Class onDemandIntentReceiverClass = null;
    public String error = null;
    public String info = null;
    /**
     * Last state pushed by the streaming service through setState; starts as IDLE before any
     * service report.
     */
    public PlayerState playerState = PlayerState.IDLE;
    public long timeToFillBuffer = 0;
    public String metadata = null;
    protected Class streamingServiceClass = StreamingService.class;
    protected Class onDemandServiceClass = OnDemandService.class;

    /**
     * Each service is started as well as bound, so it keeps running after unbinding, and the bind
     * is skipped when a binder is already held. The service classes are read here, so
     * setStreamingService and setOnDemandService must be called before init to have any effect.
     * Each call creates a new monitor, replacing the previous one.
     */
    public void init() {
        final Intent service = new Intent(this, streamingServiceClass);
        startService(service);
        if (streamingServiceBinder == null) {
            getApplicationContext().bindService(service, serviceConnection, BIND_AUTO_CREATE);
        }
        final Intent odService = new Intent(this, onDemandServiceClass);
        startService(odService);
        if (onDemandServiceBinder == null) {
            getApplicationContext().bindService(odService, onDemandServiceConnection,
                    BIND_AUTO_CREATE);
        }
        monitor = new StreamingServiceMonitor(this);
    }

    public void setStreamingService(Class streamingServiceClass) {
        this.streamingServiceClass = streamingServiceClass;
    }

    public void setOnDemandService(Class onDemandServiceClass) {
        this.onDemandServiceClass = onDemandServiceClass;
    }

    public boolean isPlaying() {
        return streamingServiceBinder != null && streamingServiceBinder.isPlaying();
    }

    public void setUserAgent(String userAgent) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setUserAgent(userAgent);
        }
    }

    public void setStreamParams(String params) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setStreamParams(params);
        }
    }

    public void setHighQualityOnMobileData(boolean val) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setHighQualityOnMobileData(val);
        }
    }

    public void setMetadataOffset(int aacDelay, int ffmpegDelay) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setMetadataOffset(aacDelay, ffmpegDelay);
        }
    }

    /**
     * The URL always reaches the cast singleton but reaches the streaming service only if it is
     * already bound; a call made before the connection completes is not replayed later.
     */
    public void setPreRollUrl(String preRollUrl) {
        AimChromecast.getInstance().setPreRollUrl(preRollUrl);
        if (streamingServiceBinder != null) {
            streamingServiceBinder.setPreRollUrl(preRollUrl);
        }
    }

    /**
     * While a Chromecast session is connected its answer wins, even if the local streaming service
     * is bound and playing a pre-roll.
     */
    public boolean isPreRollPlaying() {
        if (AimChromecast.getInstance().isConnected()) {
            return AimChromecast.getInstance().isPreRollPlaying();
        }
        if (streamingServiceBinder != null) {
            return streamingServiceBinder.isPreRollPlaying();
        }
        return false;
    }

    /**
     * Shares the cast singleton's single pre-roll URL with setPreRollUrl, so whichever of the two
     * is called last sets what the cast side uses.
     */
    public void setPreRollOnDemandUrl(String preRollUrl) {
        AimChromecast.getInstance().setPreRollUrl(preRollUrl);
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setPreRollUrl(preRollUrl);
        }
    }

    /**
     * Cleans and unbinds only the streaming connection; the on-demand binding stays in place. The
     * buffer timing is reset even when nothing was bound.
     */
    public void clean() {
        Log.e("clean ()");
        if (streamingServiceBinder != null) {
            streamingServiceBinder.clean();
            // The field is cleared before unbinding so forwarding methods stop using the binder at
            // once, and a later init() will bind again.
            streamingServiceBinder = null;
            unbindService(serviceConnection);
        }
        timeToFillBuffer = 0;
    }

    protected ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The IBinder from the service is cast directly, so a binder that does not implement
            // StreamingServiceBinder throws ClassCastException here.
            streamingServiceBinder = (StreamingServiceBinder) service;
            streamingServiceBinder.addAudioEventListener(StreamingApplication.this);
            // Registering as the service listener is what lets setState, setError and setMetadata
            // below receive the service's updates.
            streamingServiceBinder.setListener(app);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not after a normal
            // unbindService, so clean() clears the field itself.
            streamingServiceBinder.setListener(null);
            streamingServiceBinder.removeAudioEventListener(StreamingApplication.this);
            streamingServiceBinder = null;
        }
    };

    protected ServiceConnection onDemandServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only the audio-event listener is added here; the on-demand service listener is set
            // separately through setOnDemandServiceListener.
            onDemandServiceBinder = (OnDemandServiceBinder) service;
            onDemandServiceBinder.addAudioEventListener(StreamingApplication.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDemandServiceBinder.setListener(null);
            onDemandServiceBinder.removeAudioEventListener(StreamingApplication.this);
            onDemandServiceBinder = null;
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Read-once: the pending error is returned and cleared, so a second call returns null until
     * the service reports another error.
     */
    public String getError() {
        String err = error;
        error = null;
        return err;
    }

    @Override
    public void setError(String err) {
        error = err;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Asks the bound service for its live value; timeToFillBuffer is a separate field and is not
     * read here.
     */
    public long getBufferTime() {
        if (streamingServiceBinder != null) {
            return streamingServiceBinder.getBufferTime();
        }
        return 0;
    }

    public String getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean isOnDemandPlaying() {
        return onDemandServiceBinder != null && onDemandServiceBinder.isPlaying();
    }

    public boolean isOnDemandPaused() {
        return onDemandServiceBinder != null && onDemandServiceBinder.isPaused();
    }

    public int getOnDemandDuration() {
        if (onDemandServiceBinder != null) {
            return onDemandServiceBinder.getDuration();
        }
        return 0;
    }

    public int getOnDemandPosition() {
        if (onDemandServiceBinder != null) {
            return onDemandServiceBinder.getPosition();
        }
        return 0;
    }

    public PlayerState getOnDemandState() {
        if (onDemandServiceBinder != null) {
            return onDemandServiceBinder.getState();
        }
        // IDLE when the on-demand service is not bound, matching the idle default used for the
        // streaming state.
        return PlayerState.IDLE;
    }

    public void seekOnDemand(final int position) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.seekTo(position);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    // From the service

    @Override
    public void setState(PlayerState state) {
        // Called by the streaming service; getPlayerState then reports this value until the next
        // call.
        playerState = state;
    }

    /**
     * Left empty: this object is registered for audio events on both services but takes no action
     * on them; a subclass can override it.
     */
    @Override
    public void audioEventReceived(AudioEvent ae) {
    }

    //////////////////////////////////////////////////////////////////////////////////
    // Public code from the service

    public void addAudioEventListener(AudioEventListener listener) {
        // The listener is added to each service that is bound at this moment; a service that
        // connects later does not get it.
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.addAudioEventListener(listener);
        }
        if (streamingServiceBinder != null) {
            streamingServiceBinder.addAudioEventListener(listener);
        }
    }

    public void removeAudioEventListener(AudioEventListener listener) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.removeAudioEventListener(listener);
        }
        if (streamingServiceBinder != null) {
            streamingServiceBinder.removeAudioEventListener(listener);
        }
    }

    /**
     * Without a bound on-demand service the listener is dropped, not stored for later.
     */
    public void setOnDemandServiceListener(OnDemandServiceListener listener) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.setListener(listener);
        }
    }

    public OnDemandInfo getOnDemandInfo(String idOnDemand) {
        if (onDemandServiceBinder != null) {
            return onDemandServiceBinder.getOnDemandInfo(idOnDemand);
        }
        return null;
    }

    /**
     * Two-line form of the on-demand notification; the overload below adds a third text line.
     */
    public void updateOnDemandNotification(final int smallImageId, final String largeImageUrl,
            final String line1,
            final String line2) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.updateNotification(smallImageId, largeImageUrl, line1, line2);
        }
    }

    public void updateOnDemandNotification(final int smallImageId, final String largeImageUrl,
            final String line1,
            final String line2, final String line3) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder
                    .updateNotification(smallImageId, largeImageUrl, line1, line2, line3);
        }
    }

    /**
     * Streaming notifications take a ready Bitmap, while the on-demand ones take an image URL.
     */
    public void updateStreamingNotification(final int smallImageId, final Bitmap artwork,
            final String line1,
            final String line2) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.updateNotification(smallImageId, artwork, line1, line2);
        }
    }

    public void updateStreamingNotification(final int smallImageId, final Bitmap artwork,
            final String line1,
            final String line2, final String line3) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder
                    .updateNotification(smallImageId, artwork, line1, line2, line3);
        }
    }

    public void updateStreamingNotification(final int smallImageId, final Bitmap artwork) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.updateNotification(smallImageId, artwork);
        }
    }

    /**
     * Does nothing unless the streaming service is already bound, so call it after the connection
     * is up.
     */
    public void setStreamingRemoteControl(final Class remoteControlReceiverClass) {
        if (streamingServiceBinder != null) {
            streamingServiceBinder.initRemoteControl(remoteControlReceiverClass);
        }
    }

    public void setOnDemandRemoteControl(final Class remoteControlReceiverClass) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.initRemoteControl(remoteControlReceiverClass);
        }
    }

    public void updateStreamingRemoteControl(final Bitmap artwork) {
        if (streamingServiceBinder != null) {
            // This entry point always passes false as the second argument to the binder.
            streamingServiceBinder.updateRemoteControl(artwork, false);
        }
    }

    public void updateOnDemandRemoteControl(final String albumArtUrl) {
        if (onDemandServiceBinder != null) {
            onDemandServiceBinder.updateRemoteControl(albumArtUrl);
        }
    }
}
