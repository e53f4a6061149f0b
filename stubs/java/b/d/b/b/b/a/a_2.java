// Stand-in for Play services' web image under its shortened name; accepts and drops the URI, as no cast device is ever found.
package b.d.b.b.b.a;

import android.net.Uri;

public final class a_2 {
    /**
     * Drops the URI, unlike Play services' WebImage, which keeps it for getUrl().
     */
    public a_2(Uri url) {
    }
}
