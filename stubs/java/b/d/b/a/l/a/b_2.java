// Stand-in for the player's cache under its shortened name; hands on to its implementation.
package b.d.b.a.l.a;

import java.io.File;

public interface b_2 {
    /** The file that holds (or will hold) the resource stored under the key. */
    File file(String key);
}
