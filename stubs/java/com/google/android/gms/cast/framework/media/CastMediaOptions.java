// Stand-in for the Cast SDK's media options; accepts and drops what it gets, as no cast device is ever found.
package com.google.android.gms.cast.framework.media;

public final class CastMediaOptions {
    private CastMediaOptions() {
    }

    public static class Builder {
        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            return this;
        }

        /**
         * Keeps none of the set options, unlike the Cast SDK's builder.
         */
        public CastMediaOptions build() {
            return new CastMediaOptions();
        }
    }
}
