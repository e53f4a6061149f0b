// Stand-in for the ad SDK's progress value under its shortened name; accepts and drops the position and duration, as no ad reads them.
package b.d.a.a.a.a.a;

/** a is the "not ready" value. */
public final class d_2 {
    public static final d_2 a = new d_2(-1L, -1L);

    public d_2(long positionMs, long durationMs) {
    }
}
