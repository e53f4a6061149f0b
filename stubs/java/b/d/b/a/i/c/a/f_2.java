// Stand-in for a period of the player's DASH manifest under its shortened name; its track groups and DRM data.
package b.d.b.a.i.c.a;

import b.d.b.a.d.p;
import b.d.b.a.i.A;

public final class f_2 {
    public final A groups;
    /** Null when the period names no content protection. */
    public final p drm;

    public f_2(A groups, p drm) {
        this.groups = groups;
        this.drm = drm;
    }
}
