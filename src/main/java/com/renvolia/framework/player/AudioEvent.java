package com.renvolia.framework.player;

import android.os.Bundle;

import java.util.EventObject;

/**
 * A player state change sent to AudioEventListeners, from live or on-demand playback. Metadata
 * events carry the text under "metadata" in their bundle.
 */
public class AudioEvent extends EventObject {

    public enum AudioType {
        LIVE,
        ON_DEMAND
    }

    private final StreamingApplication.PlayerState state;
    private final AudioType audioType;
    private final Bundle data;

    public AudioEvent(Object source, StreamingApplication.PlayerState state, AudioType audioType) {
        this(source, state, audioType, null);
    }

    public AudioEvent(Object source, StreamingApplication.PlayerState state, AudioType audioType, Bundle data) {
        super(source);
        this.state = state;
        this.audioType = audioType;
        this.data = data;
    }

    public StreamingApplication.PlayerState getState() {
        return state;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public Bundle getData() {
        return data;
    }
}
