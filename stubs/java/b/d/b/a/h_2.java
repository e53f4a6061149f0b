// Stand-in for the player's playback error under its shortened name; hands on to Exception.
package b.d.b.a;

import java.io.IOException;

/** type 0 is a source error (the only kind this stand-in raises). Short names: A() source cause, B() renderer cause. */
public final class h_2 extends Exception {
    public final int type;

    h_2(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    public IOException A() {
        return (IOException) getCause();
    }

    public Exception B() {
        return (Exception) getCause();
    }
}
