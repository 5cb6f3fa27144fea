package com.renvolia.framework.player;

/**
 * Told the on-demand player's state.
 */
public interface OnDemandServiceListener {
    void setState(StreamingApplication.PlayerState state);
}
