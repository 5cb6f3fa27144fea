/*
 * Translates media-button broadcasts into start intents for a player service. onReceive targets
 * the streaming service with STOP as its pause action. startAction is shared with the on-demand
 * receiver, which passes its own service and pause action. Only key-down events of the listed
 * media keys start a service, with the action string built by AudioService.getAction for the
 * target class.
 */
package no.cyrolio.knw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.renvolia.framework.player.AudioService;

import no.cyrolio.knw.BauerStreamingService;

/**
 * Turns media-button presses into the streaming service's actions. A live stream cannot pause,
 * so pause stops it.
 */
public class StreamingIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startAction(context, intent, BauerStreamingService.class, "STOP");
    }

    /**
     * Starts the service with the action of the pressed key; pause becomes pauseAction.
     */
    static void startAction(Context context, Intent intent, Class<?> service, String pauseAction) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()))
            return;
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-down events are acted on, so one press with its matching key-up starts one
        // action, not two.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN)
            return;

        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                action = "PLAY";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action = "STOP";
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Each caller chooses what pause means for its service.
                action = pauseAction;
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            // The headset hook button toggles in the same way as play/pause.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                action = "PLAY_PAUSE";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = "NEXT";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = "PREVIOUS";
                break;
            default:
                return;
        }
        // The action name is built for the target service class, so one key maps to each service's
        // own action string.
        context.startService(new Intent(context, service).setAction(AudioService.getAction(service, action)));
    }
}
