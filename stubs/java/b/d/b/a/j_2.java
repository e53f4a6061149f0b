// Stand-in for the player factory under its shortened name; hands on to the player stand-in.
package b.d.b.a;

import android.content.Context;

import b.d.b.a.k.e_2;

/** Short name: a(...) newSimpleInstance. */
public final class j_2 {
    private j_2() {
    }

    public static J a(Context context, g_2 renderersFactory, e_2 trackSelector) {
        return new J(renderersFactory, trackSelector, null);
    }

    public static J a(Context context, g_2 renderersFactory, e_2 trackSelector, b.d.b.a.d.m<?> drmSessionManager) {
        return new J(renderersFactory, trackSelector, drmSessionManager);
    }
}
