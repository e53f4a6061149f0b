// Stand-in for the vendor user-identity SDK; accepts and drops what it gets.
package vendor.identity.core;

import android.content.Context;

public final class UserIdentity {
    private UserIdentity() {
    }

    public static void initialize(Context context) {
    }
}
