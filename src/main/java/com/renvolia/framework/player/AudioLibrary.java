package com.renvolia.framework.player;

/**
 * The player behind the live stream: android's MediaPlayer or ExoPlayer.
 */
public enum AudioLibrary {
    NATIVE,
    EXO
}
