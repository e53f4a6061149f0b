// Stand-in for the analytics SDK's visitor service under its shortened name; accepts and drops what it gets.
package b.a.a;

import java.util.Map;

/** Short name: a(Map, fb.a_2) syncs the visitor's identifiers. */
public final class eb {
    private eb() {
    }

    public static void a(Map<String, String> identifiers, fb.a_2 authenticationState) {
    }
}
