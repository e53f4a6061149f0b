// Stand-in for Retrofit's Response under its shortened name; holds the converted body and the okhttp3.Response.
package g;

import d.Q;
import okhttp3.Response;

/** Short names: a() body, b() code, e() raw. */
public final class p<T> {
    private final Response raw;
    private final T body;

    p(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    /**
     * Null on error; no errorBody kept, unlike Retrofit.
     */
    public T a() {
        return body;
    }

    public int b() {
        return raw.code();
    }

    public Q e() {
        return new Q(raw);
    }
}
