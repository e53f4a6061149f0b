// Stand-in for AppCenter's in-app update module; accepts and drops what it gets, so no release is ever offered.
package com.microsoft.appcenter.distribute;

/** Short name: d(boolean) enables or disables the module. */
public final class Distribute {
    private Distribute() {
    }

    /**
     * Drops the listener, which AppCenter would call when a release is available.
     */
    public static void setListener(DistributeListener listener) {
    }

    public static void d(boolean enabled) {
    }
}
