// Stand-in for the player's DASH utilities under its shortened name; takes the DRM data from the manifest's content protection.
package b.d.b.a.i.c;

import b.d.b.a.d.p;
import b.d.b.a.i.c.a.f_2;
import b.d.b.a.l.m;

/** Short name: a(DataSource, period) loadDrmInitData (null when the period is not protected). */
public final class i {
    private i() {
    }

    public static p a(m dataSource, f_2 period) {
        // The data source is never read; the library falls back to loading an initialization
        // segment when the manifest gives no DRM data.
        return period.drm;
    }
}
