// Stand-in for the Cast SDK's options; accepts and drops what it gets, as no cast device is ever found.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public final class CastOptions {
    private CastOptions() {
    }

    public static class Builder {
        public Builder setReceiverApplicationId(String applicationId) {
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) {
            return this;
        }

        /**
         * Builds options holding none of the set values, unlike the Cast SDK's builder.
         */
        public CastOptions build() {
            return new CastOptions();
        }
    }
}
