package no.cyrolio.knw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import no.cyrolio.knw.BauerOnDemandService;

/**
 * Turns media-button presses into the on-demand service's actions. Pause goes to pause/resume.
 */
public class OnDemandIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StreamingIntentReceiver.startAction(context, intent, BauerOnDemandService.class, "PLAY_PAUSE");
    }
}
