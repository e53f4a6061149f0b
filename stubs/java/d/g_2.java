// Stand-in for OkHttp's Cache under its shortened name; wraps an okhttp3.Cache.
package d;

import okhttp3.Cache;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/** Short name: m() urls. */
public final class g_2 {
    final Cache raw;

    public g_2(File directory, long maxSize) {
        this.raw = new Cache(directory, maxSize);
    }

    public Iterator<String> m() throws IOException {
        return raw.urls();
    }
}
