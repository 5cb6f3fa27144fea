// Stand-in for Google Play services' Cast ApplicationMetadata (not served on Maven Central): the receiver application
// a Cast device runs for the session.
package com.google.android.gms.cast;

public class ApplicationMetadata {
}
