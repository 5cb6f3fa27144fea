package com.renvolia.framework.player;

/**
 * Which buttons the player notification shows. Without a config the notification shows only the
 * play/stop button.
 */
public class MediaButtonConfig {

    public boolean showPrevious = false;
    public boolean showPlayStop = true;
    public boolean showNext = false;
}
