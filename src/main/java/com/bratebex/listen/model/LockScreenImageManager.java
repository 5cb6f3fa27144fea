/*
 * Warms the bitmap cache with lock-screen images. init gathers the image URLs from every entry of
 * every station on the calling thread. A new worker thread then downloads and decodes each URL
 * that is not yet cached. When the loop ends, the worker notifies observers once, on that worker
 * thread, whether or not every image loaded.
 */
package com.bratebex.listen.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.utils.BitmapCacheManager;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the stations' lock-screen images (lockScreenImageUrl of a station or of its locations) into
 * the bitmap cache on a worker thread, then notifies observers once.
 */
public class LockScreenImageManager extends Observable
{
    public void init(Context context, ArrayList<StationItem> stations)
    {
        // The URL list is built before the thread starts, so the worker never reads the stations
        // list.
        final ArrayList<String> urls = new ArrayList<String>();
        for (StationItem station : stations)
            for (Map<String, String> entry : station.getStations())
                if (entry.get("lockScreenImageUrl") != null)
                    urls.add(entry.get("lockScreenImageUrl"));

        new Thread()
        {
            @Override
            public void run()
            {
                BitmapCacheManager cache = BitmapCacheManager.getInstance();
                for (String url : urls) {
                    // A URL that appears twice is fetched only once when the first copy decoded,
                    // because the second copy then finds it in the cache.
                    if (cache.getBitmapFromMemCache(url) != null)
                        continue;
                    try {
                        Response response = Feed.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                        byte[] bytes = response.body().bytes();
                        response.close();
                        // decodeByteArray returns null for bytes it cannot decode, and nothing is
                        // cached in that case.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null)
                            cache.addBitmapToMemoryCache(url, bitmap);
                    } catch (Exception e) {
                        // A failed URL is only logged, and the loop moves on to the next one.
                        Log.e("Lock screen image " + url + ": " + e);
                    }
                }
                // Without setChanged, notifyObservers sends nothing; this also runs when the list
                // is empty.
                setChanged();
                notifyObservers();
            }
        }.start();
    }
}
