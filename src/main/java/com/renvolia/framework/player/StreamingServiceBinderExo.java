/*
 * Replaces the simple binder's MediaPlayer with an ExoPlayer whose looper is the binder's handler
 * thread, so its callbacks and all player calls run on that thread. openPlayer builds a fresh
 * player and maps its state, error and metadata events onto the shared onStreamBuffering,
 * onStreamPlaying and onStreamError flow. releasePlayer and setPlayerVolume post their work to the
 * handler unless they are already running on it. Each listener checks that its player is still the
 * current one, so events from a released player are ignored.
 */
package com.renvolia.framework.player;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.renvolia.framework.model.MetaData;

/**
 * Plays the live stream with ExoPlayer, through the same flow as the simple binder. The player
 * lives on the binder's handler thread; calls from other threads are posted there. With
 * parseShoutcastMetaData set, the stream's ICY titles go out as metadata.
 */
public class StreamingServiceBinderExo extends StreamingServiceBinderSimple {

    protected ExoPlayer exoPlayer;

    @Override
    protected void openPlayer(String url) {
        // Cross-protocol redirects are allowed so a stream URL that redirects between http and
        // https still opens. The user agent is the same one the simple binder puts in its headers.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        // Building the player with the handler's looper ties all of this player's callbacks, and
        // the calls it requires, to that thread.
        final ExoPlayer player = new ExoPlayer.Builder(appContext)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(appContext, httpFactory)))
                .setLooper(handler.getLooper())
                .build();
        exoPlayer = player;

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // A released or replaced player no longer equals exoPlayer, so its late events are
                // dropped.
                if (player != exoPlayer)
                    return;
                if (state == Player.STATE_BUFFERING) {
                    onStreamBuffering();
                } else if (state == Player.STATE_READY) {
                    onStreamPlaying();
                } else if (state == Player.STATE_ENDED) {
                    // a live stream only ends when its connection drops
                    onStreamError("Stream ended");
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (player == exoPlayer)
                    onStreamError("ExoPlayer error: " + error.getMessage());
            }

            @Override
            public void onMetadata(Metadata metadata) {
                // Metadata is skipped unless ICY parsing is on and a listener is set, so
                // metaDataList does not grow with nothing reading it.
                if (player != exoPlayer || !parseShoutcastMetaData || streamingServiceListener == null)
                    return;
                for (int i = 0; i < metadata.length(); i++) {
                    // Only ICY entries that carry a title count; each one is timestamped, and then
                    // the whole list is sent again.
                    if (metadata.get(i) instanceof IcyInfo && ((IcyInfo) metadata.get(i)).title != null) {
                        metaDataList.add(new MetaData(((IcyInfo) metadata.get(i)).title, System.currentTimeMillis()));
                        sendAllMetaData();
                    }
                }
            }
        });

        // The player starts at the mute state set by mute() or unMute(). A mute issued before the
        // player existed found no player in setPlayerVolume and had no effect.
        player.setVolume(volumeMuted ? 0f : 1f);
        player.setMediaItem(MediaItem.fromUri(url));
        // Setting playWhenReady before prepare makes playback begin as soon as enough is buffered,
        // and STATE_READY then reports playing.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void releasePlayer() {
        // The field is cleared at once so the old player's listeners see it as stale, while the
        // release itself runs on the player's thread.
        final ExoPlayer player = exoPlayer;
        exoPlayer = null;
        if (player != null) {
            onPlayerThread(new Runnable() {
                public void run() {
                    player.release();
                }
            });
        }
    }

    @Override
    protected void setPlayerVolume(final float volume) {
        // The current player is captured so the posted task sets the volume on that player, not on
        // whatever exoPlayer holds later.
        final ExoPlayer player = exoPlayer;
        if (player != null) {
            onPlayerThread(new Runnable() {
                public void run() {
                    player.setVolume(volume);
                }
            });
        }
    }

    private void onPlayerThread(Runnable runnable) {
        // Work runs inline when already on the handler thread; otherwise it is posted and runs
        // after any work queued earlier.
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
