// Stand-in for the analytics SDK's tracker under its shortened name; accepts and drops what it gets.
package b.a.a;

import java.util.Map;

/** Short names: a(String, Map) tracks an action, b(String, Map) tracks a state. */
public final class f_2 {
    private f_2() {
    }

    public static void a(String action, Map<String, Object> contextData) {
    }

    public static void b(String state, Map<String, Object> contextData) {
    }
}
