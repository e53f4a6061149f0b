// Stand-in for the analytics SDK's configuration under its shortened name; accepts and drops what it gets.
package b.a.a;

import android.content.Context;

/** Short names: a(Context) collects lifecycle data, a(String) sets the user identifier. */
public final class y {
    private y() {
    }

    public static void a(Context context) {
    }

    public static void a(String userIdentifier) {
    }
}
