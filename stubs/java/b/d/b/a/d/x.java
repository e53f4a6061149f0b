// Stand-in for the player's HTTP licence callback under its shortened name; accepts and drops what it gets, as the DRM stand-in asks no licence server.
package b.d.b.a.d;

import b.d.b.a.l.C;

/** Short name: a(String, String) sets a key request property. */
public final class x {
    public x(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, C.b_2 dataSourceFactory) {
    }

    public x(String defaultLicenseUrl, C.b_2 dataSourceFactory) {
    }

    public void a(String name, String value) {
    }
}
