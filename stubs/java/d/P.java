// Stand-in for OkHttp's RequestBody under its shortened name; wraps an okhttp3.RequestBody.
package d;

import okhttp3.RequestBody;

/** Short name: static a(G, String) create. */
public final class P {
    /** The OkHttp body it stands for. */
    public final RequestBody raw;

    private P(RequestBody raw) {
        this.raw = raw;
    }

    public static P a(G contentType, String content) {
        return new P(RequestBody.create(contentType == null ? null : contentType.raw, content));
    }
}
