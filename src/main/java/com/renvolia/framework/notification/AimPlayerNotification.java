/*
 * Builds the player notification from the state last given to updateNotification. Each update
 * stores every field; post then rebuilds the whole notification from them and either calls notify
 * or, when the new behaviour and the foreground option are both set, hands it to the service's
 * startForeground. The static shown set decides whether an update reposts, and cancel takes the id
 * out of it again. setTickerText and setOnDemand only take effect at the next post.
 */
package com.renvolia.framework.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renvolia.framework.R;
import com.renvolia.framework.player.AudioService;
import com.renvolia.framework.player.MediaButtonConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * The player notification: lines, ticker, large image, the buttons MediaButtonConfig asks for
 * (sending the service's actions) and the content opening the given activity.
 * With the old behaviour an update posts it while playing, or while it is shown. With the new
 * behaviour only showNotification posts it (in the foreground when asked), and updates refresh
 * it while it is shown.
 */
public class AimPlayerNotification implements AimPlayerNotificationProtocol {

    /**
     * Every notification is built on this channel. On Android 8 and later the constructor creates
     * it with low importance, so repeated updates make no sound.
     */
    public static final String CHANNEL_ID = "player";

    private final Context context;
    private final Service service;
    private final Class<?> activityClass;
    private final MediaButtonConfig buttons;
    private final boolean useNewNotificationBehaviour;
    private final boolean showInForeground;
    private final NotificationManager notificationManager;

    /**
     * Picks the play/stop button. On-demand media gets Pause or Play, both sending PLAY_PAUSE;
     * live audio gets Stop or Play.
     */
    private boolean onDemand = false;
    private String tickerText;
    private int id = 12345678;
    private int smallImageId = R.drawable.status;
    private Bitmap largeImage;
    private String status;
    private String line1;
    private String line2;
    private String line3;
    private boolean playing;
    private boolean paused;

    /**
     * Ids of the notifications posted and not cancelled, shared by every instance, since a
     * newly built notification takes over the id of the one before it.
     */
    private static final Set<Integer> shown = new HashSet<Integer>();

    AimPlayerNotification(Context context, Builder builder, Class<?> activityClass) {
        this.context = context;
        this.service = builder.service;
        this.activityClass = activityClass;
        // A null config falls back to a default MediaButtonConfig, so build can read its flags
        // without a null check.
        this.buttons = builder.mediaButtonConfig != null ? builder.mediaButtonConfig : new MediaButtonConfig();
        this.useNewNotificationBehaviour = builder.useNewNotificationBehaviour;
        this.showInForeground = builder.showNewNotificationInForeground;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void updateNotification(int id, int smallImageId, Bitmap largeImage, String status, String line1, String line2, boolean playing, boolean paused) {
        updateNotification(id, smallImageId, largeImage, status, line1, line2, null, playing, paused);
    }

    @Override
    public void updateNotification(int id, int smallImageId, Bitmap largeImage, String status, String line1, String line2, String line3, boolean playing, boolean paused) {
        this.id = id;
        this.smallImageId = smallImageId;
        this.largeImage = largeImage;
        this.status = status;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.playing = playing;
        this.paused = paused;
        // Reposts when the id is already showing, or under the old behaviour while playing.
        // Example: with the new behaviour, playing true and showNotification never called, the id
        // is not in shown, so only the fields change and nothing is posted.
        if (shown.contains(id) || (playing && !useNewNotificationBehaviour)) {
            post();
        }
    }

    @Override
    public void setTickerText(String tickerText) {
        this.tickerText = tickerText;
    }

    @Override
    public void showNotification() {
        post();
    }

    @Override
    public void cancel(int id) {
        // stopForeground(true) ends the service's foreground state and removes its notification.
        // The given id, which may differ from the id field, is then cancelled and forgotten, so
        // later updates repost it only under the old behaviour while playing.
        if (service != null) {
            service.stopForeground(true);
        }
        notificationManager.cancel(id);
        shown.remove(id);
    }

    @Override
    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    private void post() {
        Notification notification = build();
        // Foreground posting needs all three: the new behaviour, the foreground option and a
        // service. Otherwise NotificationManager.notify posts the notification under the same id.
        if (useNewNotificationBehaviour && showInForeground && service != null) {
            service.startForeground(id, notification);
        } else {
            notificationManager.notify(id, notification);
        }
        // Recorded so that later updateNotification calls for this id repost it.
        shown.add(id);
    }

    private Notification build() {
        // The sub text shows status when it is set, else line3. The notification is ongoing only
        // while playing and not paused, so it cannot be swiped away then. setOnlyAlertOnce keeps
        // the frequent rebuilds from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallImageId)
                .setLargeIcon(largeImage)
                .setContentTitle(line1)
                .setContentText(line2)
                .setSubText(status != null ? status : line3)
                .setTicker(tickerText)
                .setOngoing(playing && !paused)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (activityClass != null) {
            Intent intent = new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // Buttons are added only with a service, because serviceAction builds intents aimed at it.
        if (service != null) {
            if (buttons.showPrevious) {
                builder.addAction(android.R.drawable.ic_media_previous, "Previous", serviceAction("PREVIOUS", 1));
            }
            if (buttons.showPlayStop) {
                // Example: a live stream that is playing has onDemand false and playing true, so
                // the third branch shows Stop. A paused on-demand item shows Play and sends
                // PLAY_PAUSE.
                if (onDemand && playing && !paused) {
                    builder.addAction(android.R.drawable.ic_media_pause, "Pause", serviceAction("PLAY_PAUSE", 2));
                } else if (onDemand && paused) {
                    builder.addAction(android.R.drawable.ic_media_play, "Play", serviceAction("PLAY_PAUSE", 2));
                } else if (playing) {
                    builder.addAction(android.R.drawable.ic_media_pause, "Stop", serviceAction("STOP", 3));
                } else {
                    builder.addAction(android.R.drawable.ic_media_play, "Play", serviceAction("PLAY", 4));
                }
            }
            if (buttons.showNext) {
                builder.addAction(android.R.drawable.ic_media_next, "Next", serviceAction("NEXT", 5));
            }
        }
        return builder.build();
    }

    private PendingIntent serviceAction(String name, int requestCode) {
        // Targets the running service's own class with the action name from
        // AudioService.getAction. Separate request codes keep each button's PendingIntent apart.
        // Android 12 and later require a mutability flag on PendingIntents.
        Intent intent = new Intent(service, service.getClass()).setAction(AudioService.getAction(service.getClass(), name));
        return PendingIntent.getService(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Collects the options for the constructor. Both flags default to false, and service and
     * config default to null, which gives the old behaviour, no foreground and no buttons.
     */
    public static class Builder {

        private Service service;
        private MediaButtonConfig mediaButtonConfig;
        private boolean useNewNotificationBehaviour = false;
        private boolean showNewNotificationInForeground = false;

        public Builder setService(Service service) {
            this.service = service;
            return this;
        }

        public Builder setMediaButtonConfig(MediaButtonConfig mediaButtonConfig) {
            this.mediaButtonConfig = mediaButtonConfig;
            return this;
        }

        public Builder setUseNewNotificationBehaviour(boolean useNewNotificationBehaviour) {
            this.useNewNotificationBehaviour = useNewNotificationBehaviour;
            return this;
        }

        public Builder setShowNewNotificationInForeground(boolean showNewNotificationInForeground) {
            this.showNewNotificationInForeground = showNewNotificationInForeground;
            return this;
        }

        /**
         * @param activityClass the activity the notification's content opens
         */
        public AimPlayerNotification build(Context context, Class<?> activityClass) {
            return new AimPlayerNotification(context, this, activityClass);
        }
    }
}
