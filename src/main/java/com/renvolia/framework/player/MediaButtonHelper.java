package com.renvolia.framework.player;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Registers the media-button receiver with the AudioManager (below API 21).
 */
@SuppressWarnings("deprecation")
public class MediaButtonHelper {

    public static void registerMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }
}
