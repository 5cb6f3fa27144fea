package no.cyrolio.knw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Test-only intro: the station's intro with its config served from a local server.
 */
public class LocalConfigIntro extends BauerIntroActivity {

    public static String configUrl;

    @Override
    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * Starts the app as the launcher does (services hosted beforehand) and returns the status the intro shows.
     */
    public static String launch() throws InterruptedException {
        TextView info = Robolectric.buildActivity(LocalConfigIntro.class).setup().get().findViewById(R.id.txtInfo);
        long end = System.currentTimeMillis() + 20000;
        while (info.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info.getText().toString();
    }
}
