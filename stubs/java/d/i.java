// Stand-in for OkHttp's CacheControl under its shortened name; wraps an okhttp3.CacheControl.
package d;

import okhttp3.CacheControl;

/** Short name: static b FORCE_CACHE. */
public final class i {
    /**
     * Only FORCE_CACHE; FORCE_NETWORK and Builder absent.
     */
    public static final i b = new i(CacheControl.FORCE_CACHE);

    final CacheControl raw;

    private i(CacheControl raw) {
        this.raw = raw;
    }
}
