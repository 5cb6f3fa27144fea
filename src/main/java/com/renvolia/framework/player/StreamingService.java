/*
 * Background service that hosts the live-stream player, hands out one of two binder
 * implementations and routes transport actions to the binder it created. onBind picks the
 * implementation from a boolean "EXO" intent extra, or from the static audioLibrary default when
 * that extra is absent. onStartCommand matches actions of the form package plus ".action.PLAY",
 * STOP, NEXT, PREVIOUS and PLAY_PAUSE. On Lollipop and later it also passes them to the
 * MediaSession transport controls. Every request method checks binderSimple first, so if both
 * binders exist the simple one receives the command.
 */
package com.renvolia.framework.player;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.IBinder;

public class StreamingService extends AudioService {

    /**
     * Process-wide default shared by all instances; changing it affects only binds made afterwards
     * that carry no "EXO" extra.
     */
    private static AudioLibrary audioLibrary = AudioLibrary.NATIVE;

    public static void setAudioLibrary(AudioLibrary audioLibrary) {
        StreamingService.audioLibrary = audioLibrary;
    }

    private MediaSession mSession;
    private MediaController mController;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            // The media session is created lazily on the first non-null start intent, and only on
            // API 21 and later.
            if (mSession == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initMediaSessions();
            }
            final String action = intent.getAction();
            if (action != null) {
                // Action names are built from the runtime class's package, so a subclass declared
                // in another package must receive actions prefixed with that package's name
                // instead.
                if (action.equals(getClass().getPackage().getName() + ".action.PLAY")) {
                    processPlayRequest();
                } else if (action.equals(getClass().getPackage().getName() + ".action.STOP")) {
                    processStopRequest();
                } else if (action.equals(getClass().getPackage().getName() + ".action.NEXT")) {
                    processNextRequest();
                } else if (action.equals(getClass().getPackage().getName() + ".action.PREVIOUS")) {
                    processPreviousRequest();
                } else if (action
                        .equals(getClass().getPackage().getName() + ".action.PLAY_PAUSE")) {
                    processPlayPauseRequest();
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                handleMediaSessionControls(intent);
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Toggles between stopping and starting the stream; there is no paused state on this path.
     */
    private void processPlayPauseRequest() {
        if (isPlaying()) {
            processStopRequest();
        } else {
            processPlayRequest();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initMediaSessions() {
        mSession = new MediaSession(getApplicationContext(), "simple player session");
        mController = new MediaController(getApplicationContext(), mSession.getSessionToken());
    }

    /**
     * binderSimple is checked first; before any bind has created a binder this reports not
     * playing.
     */
    private boolean isPlaying() {
        if(binderSimple != null) {
            return binderSimple.isPlaying();
        } else if(binderExo != null) {
            return binderExo.isPlaying();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleMediaSessionControls(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            // Matching here ignores case, whereas onStartCommand matches case-sensitively, so an
            // action that differs only in case reaches the transport controls alone.
            if (action.equalsIgnoreCase(getClass().getPackage().getName() + ".action.PLAY")) {
                mController.getTransportControls().play();
            } else if (action
                    .equalsIgnoreCase(getClass().getPackage().getName() + ".action.PREVIOUS")) {
                mController.getTransportControls().skipToPrevious();
            } else if (action.equalsIgnoreCase(getClass().getPackage().getName() + ".action.NEXT")) {
                mController.getTransportControls().skipToNext();
            } else if (action.equalsIgnoreCase(getClass().getPackage().getName() + ".action.STOP")) {
                mController.getTransportControls().stop();
            } else if (action.equalsIgnoreCase(getClass().getPackage().getName() + ".action.PLAY_PAUSE")) {
                if (isPlaying()) {
                    mController.getTransportControls().play();
                } else {
                    mController.getTransportControls().stop();
                }
            }
        }
    }

    protected void processPreviousRequest() {
        if(binderSimple != null) {
            binderSimple.previousStation();
        } else if(binderExo != null) {
            binderExo.previousStation();
        }
    }

    protected void processNextRequest() {
        if(binderSimple != null) {
            binderSimple.nextStation();
        } else if(binderExo != null) {
            binderExo.nextStation();
        }
    }

    @Override
    public void onDestroy() {

        // Both binders are cleaned if both were created, then the media session is released before
        // the superclass teardown.
        if(binderSimple != null) {
            binderSimple.clean();
        }
        if(binderExo != null) {
            binderExo.clean();
        }
        if (mSession != null) {
            mSession.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        return super.onUnbind(intent);
    }

    protected StreamingServiceBinderSimple binderSimple = null;
    protected StreamingServiceBinderExo binderExo = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh binder and overwrites the matching field; onCreate(this) gives
        // the new binder its host service. For example, an extra "EXO" set to false forces the
        // simple binder even when audioLibrary is EXO.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXO")) {
            boolean isUsingExo = intent.getExtras().getBoolean("EXO");
            if(isUsingExo) {
                binderExo = new StreamingServiceBinderExo();
                binderExo.onCreate(this);
                return binderExo;
            } else {
                binderSimple = new StreamingServiceBinderSimple();
                binderSimple.onCreate(this);
                return binderSimple;
            }
        } else {
            if(audioLibrary == AudioLibrary.EXO) {
                binderExo = new StreamingServiceBinderExo();
                binderExo.onCreate(this);
                return binderExo;
            } else {
                binderSimple = new StreamingServiceBinderSimple();
                binderSimple.onCreate(this);
                return binderSimple;
            }
        }
    }

    protected void processPlayRequest() {
        if(binderSimple != null) {
            binderSimple.startStreaming();
        } else if(binderExo != null) {
            binderExo.startStreaming();
        }
    }

    protected void processStopRequest() {
        if(binderSimple != null) {
            binderSimple.stopStreaming();
        } else if(binderExo != null) {
            binderExo.stopStreaming();
        }
    }

    /**
     * When the app's task is removed, playback stops and the notification is hidden, but the
     * service itself is not stopped here.
     */
    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        if(binderSimple != null) {
            binderSimple.stopStreaming();
            binderSimple.hideNotification();
        } else if(binderExo != null) {
            binderExo.stopStreaming();
            binderExo.hideNotification();
        }
    }
}
