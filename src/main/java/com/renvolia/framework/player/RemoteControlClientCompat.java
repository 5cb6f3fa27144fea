/*
 * Wraps the platform RemoteControlClient behind a small API and re-exports its play-state and
 * transport-flag constants, so callers need not use the deprecated class directly. A client is
 * built from a media-button PendingIntent. editMetadata returns a chainable editor whose puts take
 * effect only on apply. getActualRemoteControlClient exposes the wrapped object so it can be
 * registered with the AudioManager.
 */
package com.renvolia.framework.player;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;

/**
 * Thin wrapper over android's RemoteControlClient, used by the binders below API 21.
 */
@SuppressWarnings("deprecation")
public class RemoteControlClientCompat {

    /**
     * These are the same values as the platform constants and are passed straight to
     * setPlaybackState.
     */
    public static final int PLAYSTATE_STOPPED = RemoteControlClient.PLAYSTATE_STOPPED;
    public static final int PLAYSTATE_PAUSED = RemoteControlClient.PLAYSTATE_PAUSED;
    public static final int PLAYSTATE_PLAYING = RemoteControlClient.PLAYSTATE_PLAYING;

    /**
     * These are bit flags; combine them with | before passing them to setTransportControlFlags.
     */
    public static final int FLAG_KEY_MEDIA_PREVIOUS = RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS;
    public static final int FLAG_KEY_MEDIA_PLAY_PAUSE = RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE;
    public static final int FLAG_KEY_MEDIA_NEXT = RemoteControlClient.FLAG_KEY_MEDIA_NEXT;

    private final RemoteControlClient remoteControlClient;

    public RemoteControlClientCompat(PendingIntent mediaButtonIntent) {
        remoteControlClient = new RemoteControlClient(mediaButtonIntent);
    }

    public void setPlaybackState(int state) {
        remoteControlClient.setPlaybackState(state);
    }

    public void setTransportControlFlags(int transportControlFlags) {
        remoteControlClient.setTransportControlFlags(transportControlFlags);
    }

    /**
     * With startEmpty true, editing begins from no metadata; with false, it begins from the values
     * already set on the client.
     */
    public MetadataEditorCompat editMetadata(boolean startEmpty) {
        return new MetadataEditorCompat(remoteControlClient.editMetadata(startEmpty));
    }

    public RemoteControlClient getActualRemoteControlClient() {
        return remoteControlClient;
    }

    public static class MetadataEditorCompat {

        public static final int METADATA_KEY_ARTWORK = RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK;

        private final RemoteControlClient.MetadataEditor editor;

        MetadataEditorCompat(RemoteControlClient.MetadataEditor editor) {
            this.editor = editor;
        }

        /**
         * Each put returns this editor so calls can be chained; nothing reaches the client until
         * apply() is called.
         */
        public MetadataEditorCompat putString(int key, String value) {
            editor.putString(key, value);
            return this;
        }

        public MetadataEditorCompat putLong(int key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public MetadataEditorCompat putBitmap(int key, Bitmap bitmap) {
            editor.putBitmap(key, bitmap);
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
