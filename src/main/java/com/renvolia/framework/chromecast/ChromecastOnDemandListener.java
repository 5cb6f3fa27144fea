package com.renvolia.framework.chromecast;

import com.renvolia.framework.player.StreamingApplication;

/**
 * Receives the on-demand states, errors and progress of media playing on a Cast device.
 */
public interface ChromecastOnDemandListener {

    void setState(StreamingApplication.PlayerState state);

    void setError(String error);

    void setProgressPercent(int percent);
}
