// Stand-in for Google Play services' Cast ApplicationMetadata (not served on Maven Central): the receiver application
// a Cast device runs for the session.
package com.google.android.gms.cast;

public class ApplicationMetadata {

    private final String applicationId;

    public ApplicationMetadata(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
