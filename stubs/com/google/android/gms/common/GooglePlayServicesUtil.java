// Stand-in for Google Play services' GooglePlayServicesUtil (not served on Maven Central).
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    /**
     * The Play services the app goes on to call (push registration, advertising id) are the
     * stand-ins beside this class, in the app itself, so they are always available.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
