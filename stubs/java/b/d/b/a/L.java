// Stand-in for the player's timeline under its shortened name; what a media source found in its manifest.
package b.d.b.a;

import b.d.b.a.i.A;

public final class L {
    public final long durationMs;
    public final boolean dynamic;
    /** The track groups of the first period. */
    public final A groups;
    public final Object manifest;

    public L(long durationMs, boolean dynamic, A groups, Object manifest) {
        this.durationMs = durationMs;
        this.dynamic = dynamic;
        this.groups = groups;
        this.manifest = manifest;
    }

    @Override
    public String toString() {
        return "L(" + (dynamic ? "live" : durationMs + " ms") + ", " + groups.b + " track groups)";
    }
}
