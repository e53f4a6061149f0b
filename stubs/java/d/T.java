// Stand-in for OkHttp's ResponseBody under its shortened name; wraps an okhttp3.ResponseBody.
package d;

import okhttp3.ResponseBody;

import java.io.IOException;

/** Short name: p() string. */
public final class T {
    /** The OkHttp body it stands for. */
    public final ResponseBody raw;

    public T(ResponseBody raw) {
        this.raw = raw;
    }

    public String p() throws IOException {
        return raw.string();
    }
}
