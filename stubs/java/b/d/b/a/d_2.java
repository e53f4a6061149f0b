// Stand-in for the player's constants (C) under its shortened name; hands on to nothing.
package b.d.b.a;

import java.util.UUID;

/** d is the Widevine scheme id. */
public final class d_2 {
    public static final UUID d = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    /** A duration or time that is not known. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private d_2() {
    }
}
