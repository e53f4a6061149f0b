// Stand-in for the image loader's drawable transition options under its shortened name; nothing is animated, so the image is shown at once.
package b.b.a.c.d.c;

/** Short name: c() withCrossFade. */
public final class c_2 {
    private c_2() {
    }

    public static c_2 c() {
        return new c_2();
    }
}
