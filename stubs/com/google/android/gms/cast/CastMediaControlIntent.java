// Stand-in for Google Play services' CastMediaControlIntent (not served on Maven Central): the media route control
// category of Cast devices that run a given receiver application.
package com.google.android.gms.cast;

public class CastMediaControlIntent {

    public static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    public static String categoryForCast(String applicationId) {
        return CATEGORY_CAST + "/" + applicationId;
    }
}
