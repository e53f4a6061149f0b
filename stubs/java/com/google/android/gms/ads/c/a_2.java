// Stand-in for Play services' advertising-id client under its shortened name; no advertising id can be read here, so every look-up fails.
package com.google.android.gms.ads.c;

import android.content.Context;

import java.io.IOException;

/** Short names: a(Context) getAdvertisingIdInfo, whose a() is the id. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Always throws here, whereas Play services returns the id info when its service is reachable.
     */
    public static b_2 a(Context context) throws IOException {
        throw new IOException("No advertising id service on this device");
    }

    public interface b_2 {
        String a();
    }
}
