// Stand-in for the player's playback error under its shortened name; hands on to Exception.
package b.d.b.a;

/** type 0 is a source error, 1 a renderer error (a refused licence). Short names: A() renderer cause, B() unexpected cause. */
public final class h_2 extends Exception {
    public final int type;

    h_2(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    /**
     * Any type returns the cause here; the library throws unless the type is the renderer one.
     */
    public Exception A() {
        return (Exception) getCause();
    }

    public Exception B() {
        return (Exception) getCause();
    }
}
