// Stand-in for the ad SDK's ads loader under its shortened name; accepts and drops requests, so no ad is ever loaded.
package b.d.a.a.a.a;

/** Short names: a(d_2.a_2) / a(a_2) add the error and loaded listeners, a(k) requests ads. */
public final class g_2 {
    g_2() {
    }

    public void a(d_2.a_2 listener) {
    }

    public void a(a_2 listener) {
    }

    public void a(k request) {
    }

    /** Told when an ads manager is loaded. */
    public interface a_2 {
        void a(i event);
    }
}
