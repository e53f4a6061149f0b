// Stand-in for the player's track selection array under its shortened name; the format chosen for each renderer.
package b.d.b.a.k;

import b.d.b.a.q;

public final class l {
    private final q[] formats;

    public l(q[] formats) {
        this.formats = formats;
    }

    /** The format playing on the renderer, or null. */
    public q get(int renderer) {
        return formats[renderer];
    }
}
