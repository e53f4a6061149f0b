// Stand-in for the Cast SDK's media description; accepts and drops what it gets, as no cast device is ever found.
package com.google.android.gms.cast;

public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    private MediaInfo() {
    }

    public static class Builder {
        public Builder(String contentId) {
        }

        public Builder setStreamType(int streamType) {
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            return this;
        }

        public Builder setStreamDuration(long durationMs) {
            return this;
        }

        /**
         * Returns an empty object with none of the set values, unlike the Cast SDK's builder,
         * which keeps them.
         */
        public MediaInfo build() {
            return new MediaInfo();
        }
    }
}
