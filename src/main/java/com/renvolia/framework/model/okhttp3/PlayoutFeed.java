package com.renvolia.framework.model.okhttp3;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Now-playing (or schedule) feed: once started it loads its URL on a worker thread and, when a
 * refresh interval is set, again every interval while the app is in the foreground. Observers get
 * the document's text.
 */
public class PlayoutFeed extends Feed
{
    private Handler handler;
    private int refreshSecs;
    private Runnable refreshTask;

    public String data;

    public PlayoutFeed(Handler handler, int refreshSecs)
    {
        this.handler = handler;
        this.refreshSecs = refreshSecs;
    }

    public void startFeed(final Context context, final String url, final int resId)
    {
        stopFeed();
        refreshTask = new Runnable()
        {
            @Override
            public void run()
            {
                if (!background)
                {
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            load(context, url, resId);
                        }
                    }.start();
                }
                if (refreshSecs > 0)
                {
                    handler.postDelayed(this, refreshSecs * 1000L);
                }
            }
        };
        handler.post(refreshTask);
    }

    public void stopFeed()
    {
        if (refreshTask != null)
        {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    @Override
    public void parseData(InputStream inputStream) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = inputStream.read(buffer)) != -1; )
        {
            out.write(buffer, 0, n);
        }
        data = out.toString("UTF-8");

        setChanged();
        notifyObservers(data);
    }
}
