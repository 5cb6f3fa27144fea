// Stand-in for Google Play services' Cast MediaMetadata (not served on Maven Central).
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text values by key and images describing a media item.
 */
public class MediaMetadata {

    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final Map<String, String> values = new HashMap<String, String>();
    private final List<WebImage> images = new ArrayList<WebImage>();

    public MediaMetadata(int mediaType) {
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public List<WebImage> getImages() {
        return images;
    }
}
