// Stand-in for Google Play services' CastStatusCodes (not served on Maven Central): the result codes of Cast requests.
package com.google.android.gms.cast;

public class CastStatusCodes {

    public static final int SUCCESS = 0;
    public static final int INVALID_REQUEST = 2001;
}
