package com.renvolia.framework.player;

import android.os.Bundle;

import java.util.EventObject;

/**
 * A player state change sent to AudioEventListeners, from live or on-demand playback. Listeners
 * here read only the state; the type and the metadata bundle the senders pass are not kept.
 */
public class AudioEvent extends EventObject {

    public enum AudioType {
        LIVE,
        ON_DEMAND
    }

    private final StreamingApplication.PlayerState state;

    public AudioEvent(Object source, StreamingApplication.PlayerState state, AudioType audioType) {
        super(source);
        this.state = state;
    }

    public AudioEvent(Object source, StreamingApplication.PlayerState state, AudioType audioType, Bundle data) {
        this(source, state, audioType);
    }

    public StreamingApplication.PlayerState getState() {
        return state;
    }
}
