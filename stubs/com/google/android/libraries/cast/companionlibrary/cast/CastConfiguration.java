// Stand-in for the Cast companion library's CastConfiguration (not served on Maven Central): the receiver
// application id and the features VideoCastManager is set up with. The stand-in device has no lock screen or
// notification of its own, so only the id and debug logging are kept.
package com.google.android.libraries.cast.companionlibrary.cast;

public class CastConfiguration {

    private final String applicationId;
    private final boolean debug;

    CastConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        debug = builder.debug;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public static class Builder {

        private final String applicationId;
        private boolean debug;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
        }

        public Builder enableDebug() {
            debug = true;
            return this;
        }

        public Builder enableLockScreen() {
            return this;
        }

        public Builder enableNotification() {
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration(this);
        }
    }
}
