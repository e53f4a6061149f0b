// Stand-in for the player's media source under its shortened name; hands on to the source's manifest loading.
package b.d.b.a.i;

import b.d.b.a.L;

import java.io.IOException;

public interface r {
    /** Loads what the source describes; called off the main thread. */
    L prepare() throws IOException;
}
