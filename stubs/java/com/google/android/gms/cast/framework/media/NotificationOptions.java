// Stand-in for the Cast SDK's notification options; accepts and drops what it gets, as no cast device is ever found.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public final class NotificationOptions {
    private NotificationOptions() {
    }

    public static class Builder {
        /**
         * Checks and keeps nothing, whereas the Cast SDK's rejects compact indices outside the
         * action list.
         */
        public Builder setActions(List<String> actions, int[] compactViewActionIndices) {
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
