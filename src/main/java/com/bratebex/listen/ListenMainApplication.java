package com.bratebex.listen;

import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.model.Settings;

/**
 * The station app's application: its name, the saved location choice per station and the
 * advertising id the framework reads at init.
 */
public class ListenMainApplication extends MainApplication
{
    public Settings locationSettings;
    public String androidAdvertisingID;

    public static ListenMainApplication getInstance()
    {
        return (ListenMainApplication) theApp;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        appName = getString(R.string.app_name);

        locationSettings = new Settings();
        locationSettings.load(getApplicationContext(), appName + "_locations");
    }

    @Override
    protected void updateStatus(InitStatus status, Object data)
    {
        if (getAndroidAdvertisingId() != null)
        {
            androidAdvertisingID = getAndroidAdvertisingId().getId();
        }
        super.updateStatus(status, data);
    }
}
