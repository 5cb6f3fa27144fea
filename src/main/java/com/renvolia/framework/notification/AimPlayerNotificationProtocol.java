package com.renvolia.framework.notification;

import android.graphics.Bitmap;

/**
 * The player notification as the binders and the cast service drive it.
 */
public interface AimPlayerNotificationProtocol {

    /**
     * @param status  shown instead of line three when set, e.g. a failure text
     * @param playing the player is playing (buttons offer stop or pause)
     * @param paused  on-demand playback is paused (the button offers resume)
     */
    void updateNotification(int id, int smallImageId, Bitmap largeImage, String status, String line1, String line2, boolean playing, boolean paused);

    void updateNotification(int id, int smallImageId, Bitmap largeImage, String status, String line1, String line2, String line3, boolean playing, boolean paused);

    void setTickerText(String tickerText);

    void showNotification();

    void cancel(int id);

    void setOnDemand(boolean onDemand);
}
