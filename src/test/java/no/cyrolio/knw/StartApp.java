package no.cyrolio.knw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.renvolia.framework.chromecast.AimChromecastService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test; surefire does not pick it up): launches BauerIntroActivity under
 * Robolectric with the real manifest and resources, as Android starts it, and prints what the intro shows once the
 * framework's status is back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(StartApp.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Plays Android's part in binding: Robolectric hands a bound connection no binder of its own, so each service the
     * manifest declares is created here and its binder registered for the app's bind intents.
     */
    public static void hostServices(Application app) {
        for (Class<? extends Service> c : new Class[] {BauerStreamingService.class, BauerOnDemandService.class,
                AimChromecastService.class}) {
            Intent intent = new Intent(app, c);
            Service service = Robolectric.buildService(c, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c),
                    service.onBind(intent));
        }
    }

    /**
     * Launches the intro as the launcher does (services hosted beforehand) and returns what it shows once the
     * framework's status is back.
     */
    public static String showStatus(Class<? extends BauerIntroActivity> intro) throws InterruptedException {
        TextView info = Robolectric.buildActivity(intro).setup().get().findViewById(R.id.txtInfo);
        long end = System.currentTimeMillis() + 30000;
        while (info.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info.getText().toString();
    }

    @Test
    public void launch() throws InterruptedException {
        hostServices(RuntimeEnvironment.getApplication());
        System.out.println("Intro shows: " + showStatus(BauerIntroActivity.class));
    }
}
