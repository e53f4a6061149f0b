// Stand-in for the Cast SDK's load options; holds nothing, as no cast device is ever found.
package com.google.android.gms.cast;

public final class MediaLoadOptions {
    private MediaLoadOptions() {
    }

    /**
     * Has no setters here, whereas the Cast SDK builder also sets autoplay and start position.
     */
    public static class Builder {
        public MediaLoadOptions build() {
            return new MediaLoadOptions();
        }
    }
}
