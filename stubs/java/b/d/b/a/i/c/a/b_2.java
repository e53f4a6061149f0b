// Stand-in for the player's DASH manifest under its shortened name; what the parser read.
package b.d.b.a.i.c.a;

import java.util.List;

/** Short name: a(int) a period. */
public final class b_2 {
    public final boolean dynamic;
    public final long durationMs;
    private final List<f_2> periods;

    public b_2(boolean dynamic, long durationMs, List<f_2> periods) {
        this.dynamic = dynamic;
        this.durationMs = durationMs;
        this.periods = periods;
    }

    public f_2 a(int index) {
        return periods.get(index);
    }

    public int periodCount() {
        return periods.size();
    }
}
