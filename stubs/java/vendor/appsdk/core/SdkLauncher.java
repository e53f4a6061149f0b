// Stand-in for the vendor SDK launcher that starts the AppCenter modules; accepts and drops what it gets.
package vendor.appsdk.core;

import android.app.Application;

public final class SdkLauncher {
    private SdkLauncher() {
    }

    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}
