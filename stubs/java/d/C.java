// Stand-in for OkHttp's HttpUrl (no name in the files, returned by M.g()); wraps an okhttp3.HttpUrl.
package d;

import okhttp3.HttpUrl;

/** Short name: h() isHttps. */
public final class C {
    private final HttpUrl raw;

    C(HttpUrl raw) {
        this.raw = raw;
    }

    public boolean h() {
        return raw.isHttps();
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
