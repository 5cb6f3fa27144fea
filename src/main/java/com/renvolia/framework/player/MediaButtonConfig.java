package com.renvolia.framework.player;

/**
 * Which buttons the player notification shows, and their icons. Without a config the
 * notification shows only the play/stop button.
 */
public class MediaButtonConfig {

    public boolean showPrevious = false;
    public boolean showPlayStop = true;
    public boolean showNext = false;

    public int previousIcon = android.R.drawable.ic_media_previous;
    public int playIcon = android.R.drawable.ic_media_play;
    public int stopIcon = android.R.drawable.ic_media_pause;
    public int pauseIcon = android.R.drawable.ic_media_pause;
    public int nextIcon = android.R.drawable.ic_media_next;

    public MediaButtonConfig() {
    }

    public MediaButtonConfig(boolean showPrevious, boolean showPlayStop, boolean showNext) {
        this.showPrevious = showPrevious;
        this.showPlayStop = showPlayStop;
        this.showNext = showNext;
    }
}
