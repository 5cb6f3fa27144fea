package com.renvolia.framework.analytics;

/**
 * Where audio is being played; sent with AIM stream and podcast events.
 */
public enum AudioMode {
    DEFAULT_MODE,
    CHROMECAST_MODE,
    ANDROID_AUTO_MODE
}
