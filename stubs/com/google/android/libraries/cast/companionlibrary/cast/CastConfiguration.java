// Stand-in for the Cast companion library's CastConfiguration (not served on Maven Central): the receiver
// application id and the features VideoCastManager is set up with.
package com.google.android.libraries.cast.companionlibrary.cast;

public class CastConfiguration {

    private final String applicationId;
    private final boolean debug;
    private final boolean lockScreen;
    private final boolean notification;

    CastConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        debug = builder.debug;
        lockScreen = builder.lockScreen;
        notification = builder.notification;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public boolean isLockScreenEnabled() {
        return lockScreen;
    }

    public boolean isNotificationEnabled() {
        return notification;
    }

    public static class Builder {

        private final String applicationId;
        private boolean debug;
        private boolean lockScreen;
        private boolean notification;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
        }

        public Builder enableDebug() {
            debug = true;
            return this;
        }

        public Builder enableLockScreen() {
            lockScreen = true;
            return this;
        }

        public Builder enableNotification() {
            notification = true;
            return this;
        }

        public CastConfiguration build() {
            return new CastConfiguration(this);
        }
    }
}
