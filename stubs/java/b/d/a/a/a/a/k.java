// Stand-in for the ad SDK's ads request under its shortened name; accepts and drops what it gets.
package b.d.a.a.a.a;

/** Short names: b(String) ad tag URL, a(b_2) display container, a(a.b_2) content progress provider. */
public final class k {
    k() {
    }

    public void b(String adTagUrl) {
    }

    public void a(b_2 container) {
    }

    public void a(b.d.a.a.a.a.a.b_2 provider) {
    }
}
