/*
 * Sets the User-Agent header on every request to a string built from the app version, device maker
 * and model, and OS release. The string is rebuilt for each request, including the package manager
 * lookup.
 */
package com.dorvovex.tv.http;

import android.content.Context;
import android.os.Build;

import com.dorvovex.tv.util.Logger;

import d.F;
import d.M;
import d.Q;

import java.io.IOException;
import java.util.Locale;

public class UserAgentInterceptor implements F {

    private static final String TAG = "com.dorvovex.tv.d.b.k";
    private Context context;

    UserAgentInterceptor(Context context) {
        super();
        this.context = context;
    }

    private String getDeviceName() {
        // Locale.ROOT keeps the upper-casing independent of the device language, so the
        // manufacturer's letters do not change with locale-specific rules.
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT) + " " + android.os.Build.MODEL;
    }

    private String buildUserAgent(Context context) {

        // Placeholders are replaced in the order device, OS, version; for example, maker "acme",
        // model "X1", release "11" and version "2.0" give "tvair_android_2.0_ACME X1_11".
        return "tvair_android_{version}_{device}_{OS}".replace("{device}", getDeviceName())
                .replace("{OS}", getOsVersion())
                .replace("{version}", getAppVersion(context));

    }

    private String getOsVersion() {

        return Build.VERSION.RELEASE;
    }

    private String getAppVersion(Context context) {
        // If the lookup throws, the error is logged and the empty string is returned, so the
        // version part of the header is blank.
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.error(TAG, "getVersionName", e);
        }
        return versionName;
    }

    @Override
    public Q a(F.a_2 chain) throws IOException {
        M.a_2 builder = chain.a().f();
        builder.b("User-Agent", buildUserAgent(context));
        return chain.a(builder.a());

    }
}
