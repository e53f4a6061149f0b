// Stand-in for the ad SDK's factory under its shortened name; what it makes accepts and drops ad requests.
package b.d.a.a.a.a;

import android.content.Context;

/** Short names: d() getInstance, a(Context) createAdsLoader, a() createAdDisplayContainer, b() createAdsRequest. */
public final class p {
    private static final p INSTANCE = new p();

    private p() {
    }

    public static p d() {
        return INSTANCE;
    }

    public g_2 a(Context context) {
        return new g_2();
    }

    public b_2 a() {
        return new b_2();
    }

    public k b() {
        return new k();
    }
}
