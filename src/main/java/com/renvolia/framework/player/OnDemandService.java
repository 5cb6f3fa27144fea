/*
 * Runs the on-demand player as a bound service and turns start intents carrying media-button
 * actions into calls on its binder. onBind creates the binder and hands it this service.
 * onStartCommand sends each action to that binder, so actions that arrive before any bind are
 * dropped. onDestroy cleans the binder before the base class shuts down.
 */
package com.renvolia.framework.player;

import android.content.Intent;
import android.os.IBinder;

/**
 * Hosts the on-demand binder. The media-button actions are built from the runtime class's
 * package plus ".action.X", as in StreamingService.
 */
public class OnDemandService extends AudioService {

    protected OnDemandServiceBinder binder = null;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null && intent.getAction() != null && binder != null) {
            final String action = intent.getAction();
            // The prefix comes from the runtime class's package, so a subclass in another package
            // expects actions named under its own package.
            final String prefix = getClass().getPackage().getName() + ".action.";
            if (action.equals(prefix + "PLAY")) {
                // resumes a paused item, starts a stopped one, leaves a playing one alone
                if (binder.isPaused()) {
                    binder.pauseResumeStreaming();
                } else if (!binder.isPlaying()) {
                    binder.startStreaming();
                }
            } else if (action.equals(prefix + "STOP")) {
                binder.stopStreaming();
            } else if (action.equals(prefix + "PLAY_PAUSE")) {
                binder.pauseResumeStreaming();
            } else if (action.equals(prefix + "NEXT")) {
                binder.next();
            } else if (action.equals(prefix + "PREVIOUS")) {
                binder.previous();
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind builds a new binder, and onCreate gives it this service before it is returned
        // to the client.
        binder = new OnDemandServiceBinder();
        binder.onCreate(this);
        return binder;
    }

    @Override
    public void onDestroy() {
        // A service destroyed without ever being bound has no binder to clean.
        if (binder != null) {
            binder.clean();
        }
        super.onDestroy();
    }
}
