package com.renvolia.framework.player;

/**
 * Called back by AudioFocusHelper when audio focus is gained or lost.
 */
public interface MusicFocusable {

    void onGainedAudioFocus();

    /**
     * @param canDuck                   playback may go on at a low volume
     * @param restartOnGainedAudioFocus the loss is transient, so playback may restart on gain
     */
    void onLostAudioFocus(boolean canDuck, boolean restartOnGainedAudioFocus);
}
