/*
 * Unwraps a RemoteControlClientCompat and registers the underlying client with the given
 * AudioManager through the deprecated registration call.
 */
package com.renvolia.framework.player;

import android.media.AudioManager;

/**
 * Registers a RemoteControlClientCompat with the AudioManager (below API 21).
 */
@SuppressWarnings("deprecation")
public class RemoteControlHelper {

    public static void registerRemoteControlClient(AudioManager audioManager, RemoteControlClientCompat remoteControlClient) {
        audioManager.registerRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
    }
}
