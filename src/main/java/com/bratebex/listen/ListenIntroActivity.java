/*
 * Configures the station app from the values a concrete subclass supplies, starts the framework's
 * initialisation and shows its outcome in the intro layout. onCreate copies each subclass value
 * into the shared ListenMainApplication and then calls initFramework with this activity as the
 * listener. The result comes back through onFrameworkInitialised, which updates the info text on
 * the UI thread. Only a successful status also registers the remote-control receivers.
 */
package com.bratebex.listen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.renvolia.framework.controller.MainApplication;

/**
 * Intro screen: sets the app up from what the station's subclass supplies, runs the framework's
 * init and shows the status it returns.
 */
public abstract class ListenIntroActivity extends FragmentActivity implements MainApplication.FrameworkInitialisedListener
{
    /**
     * The abstract getters are read during onCreate, and the two receiver getters are read again
     * once initialisation succeeds.
     */
    public abstract Class getStreamingIntentReceiver();

    public abstract Class getOnDemandIntentReceiver();

    public abstract Class getStreamingService();

    public abstract Class getOnDemandService();

    public abstract Class getIntroActivity();

    public abstract String getAppId();

    public abstract String getConfigUrl();

    public abstract int getDefaultConfigRes();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);

        // Every value is set on the application before initFramework, so initialisation starts
        // with the whole station configuration in place.
        ListenMainApplication app = ListenMainApplication.getInstance();
        app.setStreamingService(getStreamingService());
        app.setOnDemandService(getOnDemandService());
        app.streamingIntentReceiverClass = getStreamingIntentReceiver();
        app.onDemandIntentReceiverClass = getOnDemandIntentReceiver();
        app.appId = getAppId();
        app.setIntroActivityClass(getIntroActivity());
        app.setConfigLocation(getConfigUrl(), getDefaultConfigRes());

        app.initFramework(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the application is marked as in the foreground again after the
        // activity returns from the background.
        ListenMainApplication.getInstance().setForeground(true);
    }

    @Override
    public void onFrameworkInitialised(final MainApplication.InitStatus status, Object data)
    {
        // Views may only be changed on the UI thread, so the work is posted there whatever thread
        // delivers the callback.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ListenMainApplication app = ListenMainApplication.getInstance();
                TextView info = findViewById(R.id.txtInfo);

                // Force-update and timeout show a title and a message on two lines; any other
                // status shows its constant name, such as STATUS_INITIALISED.
                if (status == MainApplication.InitStatus.STATUS_FORCE_UPDATE)
                {
                    info.setText(getString(R.string.update_title_text) + "\n" + getString(R.string.update_message_text));
                }
                else if (status == MainApplication.InitStatus.STATUS_TIMEOUT)
                {
                    info.setText(getString(R.string.timeout_title_text) + "\n" + getString(R.string.timeout_message_text));
                }
                else
                {
                    info.setText(status.name());
                }

                // The remote-control receivers are set only on successful initialisation, after
                // the status text has been shown.
                if (status == MainApplication.InitStatus.STATUS_INITIALISED)
                {
                    app.setStreamingRemoteControl(getStreamingIntentReceiver());
                    app.setOnDemandRemoteControl(getOnDemandIntentReceiver());
                }
            }
        });
    }
}
