package com.renvolia.framework.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * One in-memory cache of bitmaps by URL for the whole app, holding up to an eighth of the
 * memory the VM may use; the least recently used bitmaps go first.
 */
public class BitmapCacheManager {

    private static BitmapCacheManager instance;

    private final LruCache<String, Bitmap> memoryCache;

    public static synchronized BitmapCacheManager getInstance() {
        if (instance == null) {
            instance = new BitmapCacheManager();
        }
        return instance;
    }

    private BitmapCacheManager() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public void addBitmapToMemoryCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            memoryCache.put(url, bitmap);
        }
    }

    /**
     * @return the cached bitmap, or null when none is kept for the URL
     */
    public Bitmap getBitmapFromMemCache(String url) {
        return url == null ? null : memoryCache.get(url);
    }
}
