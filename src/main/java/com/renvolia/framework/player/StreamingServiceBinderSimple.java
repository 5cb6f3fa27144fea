package com.renvolia.framework.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.HashMap;

/**
 * Plays the live stream with android's MediaPlayer. The flow around the player (pre-roll, states,
 * buffering timer, retries, locks, focus, remote controls) is shared with the Exo binder, which
 * replaces only openPlayer, releasePlayer and setPlayerVolume.
 */
public class StreamingServiceBinderSimple extends StreamingServiceBinder {

    protected MediaPlayer streamPlayer;
    protected boolean prepared = false;

    /**
     * Counts starts and stops, so a URL resolved for an earlier start is dropped.
     */
    protected volatile int session = 0;

    /**
     * True only while retryOnError stops the stream: the mode becomes ERROR (still playing) and
     * no STOPPED is sent.
     */
    private boolean retrying = false;

    /**
     * Set by mute() (pre-roll, ducking) and cleared by unMute().
     */
    protected boolean volumeMuted = false;

    /**
     * Plays a set pre-roll first, then resolves the stream URL off the main thread and opens the
     * player with it; an unresolvable URL is retried.
     */
    @Override
    public void startStreaming() {
        if (preRollUrl != null && !preRollPlaying) {
            startPreRoll();
            // a stream stopped for the pre-roll is started when the pre-roll completes
            if (stopStreamDuringPreRoll)
                return;
        }

        releasePlayer();
        final int mySession = ++session;

        tryToGetAudioFocus();
        lock(true);
        playMode = PlayMode.BUFFERING;
        sendState(StreamingApplication.PlayerState.BUFFERING);
        bufferStartTime = System.currentTimeMillis();
        cancelBufferingTimer();
        startBufferingTimer();
        remoteControlUpdated = true;
        refreshRemoteControls();

        // the same choice as retryOnError
        final String mediaUrl;
        if (mediaUrlLowQuality == null || (highQuality && Utils.isNetworkWiFi(streamingService))) {
            mediaUrl = mediaUrlHighQuality;
        } else {
            mediaUrl = mediaUrlLowQuality;
        }

        new Thread() {
            public void run() {
                final String url = getStreamingUrl(mediaUrl, playlistIdx, false);
                handler.post(new Runnable() {
                    public void run() {
                        if (mySession != session)
                            return;
                        if (url == null) {
                            Log.e("No stream in " + mediaUrl);
                            retryOnError();
                        } else {
                            headers = new HashMap<String, String>();
                            if (getUserAgent() != null)
                                headers.put("User-Agent", getUserAgent());
                            openPlayer(url);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Releases the player and the locks. A user stop sends STOPPED; a stop for a retry keeps the
     * ERROR mode.
     */
    @Override
    public void stopStreaming() {
        session++;
        releasePlayer();
        playMode = retrying ? PlayMode.ERROR : PlayMode.IDLE;
        refreshRemoteControls();
        super.stopStreaming();
        lock(false);
        if (!retrying)
            sendState(StreamingApplication.PlayerState.STOPPED);
    }

    @Override
    protected void retryOnError() {
        retrying = true;
        try {
            super.retryOnError();
        } finally {
            retrying = false;
        }
    }

    @Override
    public void mute() {
        super.mute();
        volumeMuted = true;
        setPlayerVolume(0f);
    }

    @Override
    public void unMute() {
        super.unMute();
        volumeMuted = false;
        setPlayerVolume(1f);
    }

    protected void openPlayer(String url) {
        final MediaPlayer player = new MediaPlayer();
        streamPlayer = player;
        prepared = false;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (mp == streamPlayer) {
                    prepared = true;
                    setPlayerVolume(volumeMuted ? 0f : 1f);
                    mp.start();
                    onStreamPlaying();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mp == streamPlayer && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    onStreamBuffering();
                } else if (mp == streamPlayer && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    onStreamPlaying();
                }
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == streamPlayer)
                    onStreamError("MediaPlayer error [" + what + "] with extra [" + extra + "]");
                return true;
            }
        });
        // a live stream only ends when its connection drops
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp == streamPlayer)
                    onStreamError("Stream ended");
            }
        });

        try {
            player.setDataSource(appContext, Uri.parse(url), headers);
            player.prepareAsync();
        } catch (Exception e) {
            onStreamError("Cannot open " + url + ": " + e.getMessage());
        }
    }

    protected void releasePlayer() {
        MediaPlayer player = streamPlayer;
        streamPlayer = null;
        prepared = false;
        if (player != null)
            player.release();
    }

    protected void setPlayerVolume(float volume) {
        if (streamPlayer != null && prepared)
            streamPlayer.setVolume(volume, volume);
    }

    /**
     * The player plays: the buffering timer ends, the first time since the start gives the
     * buffer time, and the retry window starts afresh.
     */
    protected void onStreamPlaying() {
        cancelBufferingTimer();
        if (bufferStartTime > 0) {
            bufferTime = System.currentTimeMillis() - bufferStartTime;
            bufferStartTime = 0;
        }
        retryCount = 0;
        playMode = PlayMode.PLAYING;
        sendState(StreamingApplication.PlayerState.PLAYING);
        refreshRemoteControls();
    }

    protected void onStreamBuffering() {
        playMode = PlayMode.BUFFERING;
        sendState(StreamingApplication.PlayerState.BUFFERING);
        cancelBufferingTimer();
        startBufferingTimer();
    }

    protected void onStreamError(String message) {
        Log.e(message);
        retryOnError();
    }

    protected void sendState(StreamingApplication.PlayerState state) {
        if (streamingServiceListener != null)
            streamingServiceListener.setState(state);
        fireAudioEvent(state);
    }
}
