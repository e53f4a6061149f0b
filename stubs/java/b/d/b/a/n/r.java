// Stand-in for the default body of the video listener's surface-size callback under its shortened name; it does nothing.
package b.d.b.a.n;

public final class r {
    private r() {
    }

    public static void a(s listener, int width, int height) {
    }
}
