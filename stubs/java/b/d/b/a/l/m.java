// Stand-in for the player's data source under its shortened name; hands on to the source the factory makes (OkHttp, a file, or the cache).
package b.d.b.a.l;

import android.net.Uri;

import java.io.IOException;

public interface m {
    /** Reads the whole resource at the URI. */
    byte[] load(Uri uri) throws IOException;

    /** The data source factory. Short name: a() makes a data source. */
    interface a_2 {
        m a();
    }
}
