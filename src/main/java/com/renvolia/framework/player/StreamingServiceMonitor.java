package com.renvolia.framework.player;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * While started, checks the app's player state every half second on the main thread and tells
 * its observers the new state whenever it has changed.
 */
public class StreamingServiceMonitor extends Observable {

    private static final long INTERVAL_MS = 500;

    private final StreamingApplication app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingApplication.PlayerState lastState = null;
    private boolean running = false;

    private final Runnable checkTask = new Runnable() {
        public void run() {
            check();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public StreamingServiceMonitor(StreamingApplication app) {
        this.app = app;
    }

    /**
     * Starting a running monitor does nothing.
     */
    public void startMonitor() {
        if (!running) {
            running = true;
            handler.post(checkTask);
        }
    }

    public void stopMonitor() {
        running = false;
        handler.removeCallbacks(checkTask);
    }

    private void check() {
        StreamingApplication.PlayerState state = app.getPlayerState();
        if (state != lastState) {
            lastState = state;
            setChanged();
            notifyObservers(state);
        }
    }
}
