// Stand-in for the Facebook SDK's set-up class under its shortened name; accepts and drops what it gets.
package com.facebook;

import android.content.Context;

/** Short names: a(String) sets the application id, c(Context) initialises the SDK. */
public final class x {
    private x() {
    }

    public static void a(String applicationId) {
    }

    /**
     * Does nothing, whereas the Facebook SDK sets itself up here.
     */
    public static void c(Context context) {
    }
}
