package com.renvolia.framework.player;

/**
 * Receives the state, errors and stream metadata of the live streaming service.
 */
public interface StreamingServiceListener extends AudioServiceListener {

    void setMetadata(String metadata);
}
