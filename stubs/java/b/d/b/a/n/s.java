// Stand-in for the player's video listener under its shortened name; hands on to the app's implementation.
package b.d.b.a.n;

/** Short names: a(w, h) surface size changed, a(w, h, rotation, ratio) video size changed, b() first frame rendered. */
public interface s {
    void a(int width, int height);

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void b();
}
