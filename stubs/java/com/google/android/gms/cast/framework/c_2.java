// Stand-in for the Cast SDK's context under its shortened name; reads the app's options provider from the manifest, then finds no cast device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Short names: a(Context) getSharedInstance, c() getSessionManager. */
public final class c_2 {
    private static c_2 instance;
    private final CastOptions options;
    /**
     * Never holds a session, whereas the Cast SDK's manager tracks sessions with found devices.
     */
    private final s sessionManager = new s();

    private c_2(CastOptions options) {
        this.options = options;
    }

    /**
     * Has no main-thread check, whereas the Cast SDK's getSharedInstance must be called on the
     * main thread.
     */
    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String provider = meta == null ? null : meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                if (provider == null) {
                    throw new IllegalStateException("No cast options provider declared in the manifest");
                }
                OptionsProvider options = (OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance();
                instance = new c_2(options.getCastOptions(context.getApplicationContext()));
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Cannot read the cast options provider", e);
            }
        }
        return instance;
    }

    public s c() {
        return sessionManager;
    }
}
