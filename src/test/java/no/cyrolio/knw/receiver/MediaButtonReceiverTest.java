/*
 * Feeds media-button KeyEvents straight into the streaming and on-demand receivers. Robolectric's
 * record of started services then shows which service each press started and with which action.
 * Each press is checked right after it is made, because each assertion takes the oldest start not
 * yet read.
 */
package no.cyrolio.knw.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.KeyEvent;

import no.cyrolio.knw.BauerOnDemandService;
import no.cyrolio.knw.BauerStreamingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Media-button presses become the actions the app's services read.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * Calls onReceive directly with an ACTION_MEDIA_BUTTON intent carrying the KeyEvent in
     * EXTRA_KEY_EVENT, as the system broadcast would deliver it.
     */
    private void press(BroadcastReceiver receiver, int action, int keyCode) {
        receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(action, keyCode)));
    }

    /**
     * Takes the oldest start not yet read. The expected action is the app prefix plus the suffix,
     * e.g. STOP gives no.cyrolio.knw.action.STOP.
     */
    private void assertStarted(Class<?> service, String action) {
        Intent started = shadowApp.getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        assertEquals("no.cyrolio.knw.action." + action, started.getAction());
    }

    @Test
    public void keysBecomeServiceActions() {
        press(new StreamingIntentReceiver(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
        assertStarted(BauerStreamingService.class, "STOP");
        // A live stream cannot pause: pause stops it, while on demand it pauses and resumes.
        press(new StreamingIntentReceiver(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertStarted(BauerStreamingService.class, "STOP");
        press(new OnDemandIntentReceiver(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertStarted(BauerOnDemandService.class, "PLAY_PAUSE");
        press(new OnDemandIntentReceiver(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertStarted(BauerOnDemandService.class, "NEXT");

        // The key's release and keys without an action start nothing.
        press(new StreamingIntentReceiver(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP);
        press(new OnDemandIntentReceiver(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Every earlier start was already taken, so null here means neither of the two presses
        // above started a service.
        assertNull(shadowApp.getNextStartedService());
    }
}
