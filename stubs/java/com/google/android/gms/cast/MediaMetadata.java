// Stand-in for the Cast SDK's media metadata; accepts and drops what it gets, as no cast device is ever found.
package com.google.android.gms.cast;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    public MediaMetadata(int mediaType) {
    }

    /**
     * Keeps nothing, whereas the Cast SDK's metadata stores the value for later reads.
     */
    public void putString(String key, String value) {
    }

    public void addImage(b.d.b.b.b.a.a_2 image) {
    }
}
