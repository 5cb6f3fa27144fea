package com.renvolia.framework.player;

import android.content.Context;

/**
 * Receives the state and errors of a playback service.
 */
public interface AudioServiceListener {

    Context getContext();

    void setState(StreamingApplication.PlayerState state);

    void setError(String error);
}
