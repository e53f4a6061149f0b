// Stand-in for the platform media DRM under its shortened name; decrypts nothing.
package b.d.b.a.d;

import java.util.UUID;

/** Short name: a(UUID) newInstance. */
public final class w {
    private w() {
    }

    public static w a(UUID scheme) throws C {
        // Never throws here, whatever the scheme, unlike the platform's media DRM.
        return new w();
    }
}
