package com.renvolia.framework.model.okhttp3;

import android.os.Handler;

/**
 * Now-playing (or schedule) feed. The framework makes one for the app at init and stops it on
 * clean; nothing in the app starts a refresh, so stopping has nothing to cancel.
 */
public class PlayoutFeed extends Feed
{
    public PlayoutFeed(Handler handler, int refreshSecs)
    {
    }

    public void stopFeed()
    {
    }
}
