/*
 * Fills in the shared intro screen from ListenIntroActivity for this app: each override returns a
 * concrete receiver, service or activity class, the app id, a remote config address or a bundled
 * config resource. onCreate starts crash reporting and reports an app open after the parent has
 * done its setup.
 */
package no.cyrolio.knw;

import android.os.Bundle;

import com.bratebex.listen.ListenIntroActivity;
import com.crashlytics.android.Crashlytics;
import com.mopub.mobileads.MoPubConversionTracker;

import io.fabric.sdk.android.Fabric;

import no.cyrolio.knw.receiver.OnDemandIntentReceiver;
import no.cyrolio.knw.receiver.StreamingIntentReceiver;

public class BauerIntroActivity extends ListenIntroActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the parent's setup before the two reporting calls.
        super.onCreate(savedInstanceState);

        // Crashlytics
        Fabric.with(this, new Crashlytics());

        // MoPub
        new MoPubConversionTracker().reportAppOpen(this);
    }

    @Override
    public Class getStreamingIntentReceiver() {
        return StreamingIntentReceiver.class;
    }

    @Override
    public Class getOnDemandIntentReceiver() {
        return OnDemandIntentReceiver.class;
    }

    @Override
    public Class getStreamingService() {
        return BauerStreamingService.class;
    }

    @Override
    public Class getOnDemandService() {
        return BauerOnDemandService.class;
    }

    @Override
    public Class getIntroActivity() {
        // Returns this class itself rather than the parent class.
        return BauerIntroActivity.class;
    }

    @Override
    public String getAppId() {
        return "knw";
    }

    @Override
    public String getConfigUrl() {
        return "https://apps.example/startup/radio/stationapps/knw_android_config_8_0.xml";
    }

    /**
     * Raw resource id of a config file packaged with the app; its name ends with the same suffix
     * as the remote file.
     */
    @Override
    public int getDefaultConfigRes() {
        return R.raw.bauer_knw_android_config_8_0;
    }

}
