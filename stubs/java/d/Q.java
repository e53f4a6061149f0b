// Stand-in for OkHttp's Response under its shortened name; wraps an okhttp3.Response.
package d;

import okhttp3.Response;

/** Short names: n() code, r() message, l() body, w() request; close() keeps its name. */
public final class Q {
    /** The OkHttp response it stands for. */
    public final Response raw;

    public Q(Response raw) {
        this.raw = raw;
    }

    public int n() {
        return raw.code();
    }

    public String r() {
        return raw.message();
    }

    public T l() {
        return raw.body() == null ? null : new T(raw.body());
    }

    public M w() {
        return new M(raw.request());
    }

    public void close() {
        raw.close();
    }
}
