// Stand-in for Play services' availability check under its shortened name; reports the services present, so the app sets up cast (which finds no device).
package b.d.b.b.b;

import android.content.Context;

/** Short names: a() getInstance, c(Context) isGooglePlayServicesAvailable (0 = success). */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    public int c(Context context) {
        // Always 0, unlike Play services, which checks the device.
        return 0;
    }
}
