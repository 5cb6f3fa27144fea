/*
 * Keeps the player notification for remote playback and turns its button actions into calls on the
 * listener. A client binds, receives the service through the binder, and sets the listener, the
 * notification builder and the button configurations. initNotification or initNotificationOnDemand
 * then builds the notification and records whether the media is on demand, which decides what
 * play-pause does. The update methods store the image and text lines in fields, and each redraw
 * reads the play state live from the listener.
 */
package com.renvolia.framework.chromecast;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import com.renvolia.framework.R;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.player.MediaButtonConfig;

/**
 * Shows the player notification while media plays on a Cast device. The notification's buttons send the service's
 * actions, "<service package>.action.PLAY|STOP|PLAY_PAUSE|NEXT|PREVIOUS", which reach the listener.
 */
public class AimChromecastService extends Service {

    /**
     * Cancelling and redrawing both use this one fixed id, so they act on the same notification.
     */
    private static final int NOTIFICATION_ID = 12345678;

    /**
     * Used by the three-argument initNotificationOnDemand.
     */
    public static boolean useNewNotificationBehaviour = false;

    /**
     * The casting side the notification buttons drive.
     */
    public interface AimChromecastServiceInterface {

        void pauseResumeOnDemand();

        void next();

        void previous();

        void rewind();

        void forward();

        boolean isPlaying();

        void play();

        boolean isPaused();

        void stop();

        void cleanUp();
    }

    /**
     * Returning the service object lets a client in the same process call its public methods
     * directly.
     */
    public class ChromecastBinder extends Binder {

        public AimChromecastService getService() {
            return AimChromecastService.this;
        }
    }

    private final IBinder binder = new ChromecastBinder();
    /**
     * The listener stays null until setListener is called; until then, incoming actions are
     * ignored and the notification shows neither playing nor paused.
     */
    private AimChromecastServiceInterface listener;
    private AimPlayerNotification.Builder notificationBuilder;
    private AimPlayerNotificationProtocol notify;
    private MediaButtonConfig mediaButtonConfig;
    private MediaButtonConfig onDemandMediaButtonConfig;
    /**
     * Set on each build and read by playPause to choose between pausing and stopping.
     */
    private boolean onDemand;
    /**
     * Shown until an updateNotification call supplies another icon.
     */
    private int smallImageId = R.drawable.status;
    private Bitmap largeImage;
    /**
     * The current text lines are kept so a redraw without arguments shows them again.
     */
    private String line1;
    private String line2;
    private String line3;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one with no action, does nothing.
        String action = intent != null ? intent.getAction() : null;
        if (action != null && listener != null) {
            // The prefix comes from this class's package, so here PLAY arrives as
            // "com.renvolia.framework.chromecast.action.PLAY"; any other action is ignored.
            String prefix = getClass().getPackage().getName() + ".action.";
            if (action.equals(prefix + "PLAY")) {
                listener.play();
            } else if (action.equals(prefix + "STOP")) {
                listener.stop();
            } else if (action.equals(prefix + "PLAY_PAUSE")) {
                playPause();
            } else if (action.equals(prefix + "NEXT")) {
                listener.next();
            } else if (action.equals(prefix + "PREVIOUS")) {
                listener.previous();
            }
        }
        // If the process is killed, the system does not restart the service on its own.
        return START_NOT_STICKY;
    }

    /**
     * On-demand media pauses and resumes; a live stream stops and plays again.
     */
    private void playPause() {
        // Trace: playing on demand → pause; playing live → stop; paused → pauseResumeOnDemand
        // resumes; neither playing nor paused → play.
        if (listener.isPlaying()) {
            if (onDemand) {
                listener.pauseResumeOnDemand();
            } else {
                listener.stop();
            }
        } else if (listener.isPaused()) {
            listener.pauseResumeOnDemand();
        } else {
            listener.play();
        }
    }

    /**
     * The listener is also read on every redraw to get the play state.
     */
    public void setListener(AimChromecastServiceInterface listener) {
        this.listener = listener;
    }

    public void setNotificationBuilder(AimPlayerNotification.Builder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    /**
     * Read by the next initNotification.
     */
    public void addMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.mediaButtonConfig = mediaButtonConfig;
    }

    /**
     * Read by the next initNotificationOnDemand.
     */
    public void addOnDemandMediaButtons(MediaButtonConfig mediaButtonConfig) {
        this.onDemandMediaButtonConfig = mediaButtonConfig;
    }

    /**
     * The notification shows title as its first line and data, when given, as its second.
     */
    public void initNotification(Class targetActivityClass, String title, Object data, boolean useNewBehaviour, boolean showInForeground) {
        buildNotification(false, mediaButtonConfig, targetActivityClass, title, data, useNewBehaviour, showInForeground);
    }

    public void initNotificationOnDemand(Class targetActivityClass, String title, Object data, boolean useNewBehaviour, boolean showInForeground) {
        buildNotification(true, onDemandMediaButtonConfig, targetActivityClass, title, data, useNewBehaviour, showInForeground);
    }

    public void initNotificationOnDemand(Class targetActivityClass, String title, Object data) {
        initNotificationOnDemand(targetActivityClass, title, data, useNewNotificationBehaviour, false);
    }

    /**
     * Without a builder nothing is built, and any earlier notification object stays in use.
     */
    private void buildNotification(boolean onDemand, MediaButtonConfig buttons, Class targetActivityClass, String title, Object data, boolean useNewBehaviour, boolean showInForeground) {
        if (notificationBuilder == null) {
            return;
        }
        this.onDemand = onDemand;
        line1 = title;
        // The data is shown through its toString, and the third line is cleared so text from an
        // earlier update does not carry over.
        line2 = data != null ? data.toString() : null;
        line3 = null;
        // The same builder is reused, and its settings are overwritten on every call.
        notify = notificationBuilder.setService(this).setMediaButtonConfig(buttons).setUseNewNotificationBehaviour(useNewBehaviour)
                .setShowNewNotificationInForeground(showInForeground).build(this, targetActivityClass);
        notify.setOnDemand(onDemand);
    }

    public void showNotification(String tickerText) {
        if (notify != null) {
            notify.setTickerText(tickerText);
            notify.showNotification();
        }
    }

    public void cancelNotification() {
        if (notify != null) {
            notify.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Only the images change; the stored lines are kept.
     */
    public void updateNotification(int smallImageId, Bitmap largeImage) {
        this.smallImageId = smallImageId;
        this.largeImage = largeImage;
        updateNotification();
    }

    public void updateNotification(int smallImageId, Bitmap largeImage, String line1, String line2) {
        updateNotification(smallImageId, largeImage, line1, line2, null);
    }

    /**
     * The lines are stored first, so the redraw that follows shows them.
     */
    public void updateNotification(int smallImageId, Bitmap largeImage, String line1, String line2, String line3) {
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        updateNotification(smallImageId, largeImage);
    }

    /**
     * Redraws the notification with the current lines and play state.
     */
    public void updateNotification() {
        if (notify == null) {
            return;
        }
        // With no listener, both flags are false.
        boolean playing = listener != null && listener.isPlaying();
        boolean paused = listener != null && listener.isPaused();
        notify.updateNotification(NOTIFICATION_ID, smallImageId, largeImage, null, line1, line2, line3, playing, paused);
    }
}
