// Stand-in for the player's track group under its shortened name; the formats of one adaptation set.
package b.d.b.a.i;

import b.d.b.a.q;

/** Short names: a the length, a(int) a format. */
public final class y {
    public final int a;
    private final q[] formats;

    public y(q... formats) {
        this.formats = formats;
        this.a = formats.length;
    }

    public q a(int index) {
        return formats[index];
    }
}
