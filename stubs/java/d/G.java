// Stand-in for OkHttp's MediaType under its shortened name; wraps an okhttp3.MediaType.
package d;

import okhttp3.MediaType;

/** Short name: static a(String) parse. */
public final class G {
    final MediaType raw;

    private G(MediaType raw) {
        this.raw = raw;
    }

    public static G a(String type) {
        MediaType parsed = MediaType.parse(type);
        return parsed == null ? null : new G(parsed);
    }
}
