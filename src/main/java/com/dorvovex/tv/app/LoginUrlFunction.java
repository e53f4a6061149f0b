/*
 * Builds the OAuth mobile login URL from the ID it is applied to, filling the start page,
 * language, model name and phone/tablet device type into a fixed template.
 */
package com.dorvovex.tv.app;

import android.content.Context;

import c.a.d.j;

import com.dorvovex.tv.util.LanguageUtils;

final class LoginUrlFunction implements j<String, String> {
    final String startPage;
    final Context context;

    LoginUrlFunction(String startPage, Context context) {
        this.startPage = startPage;
        this.context = context;
    }

    /**
     * String.replace substitutes every placeholder literally, without encoding here; a null start
     * page, ID or helper result throws NullPointerException.
     */
    @Override
    public String apply(String adID) throws Exception {
        String url = "https://login.example/oAuthMobileLoginPages/{START_PAGE}?deviceId={DEVICE_ID}&applicationid={APP_ID}&lang={LANG}&CommonName={COMMON_NAME}&devicetype={DEVICE_TYPE}&NoAutoDrmActivation=true";
        url = url.replace("{START_PAGE}", startPage);
        url = url.replace("{DEVICE_ID}", adID);
        url = url.replace("{APP_ID}", DeviceInfo.getUserAgent(context));
        url = url.replace("{LANG}", LanguageUtils.getCurrentLanguage());
        url = url.replace("{COMMON_NAME}", DeviceInfo.getEncodedModelName());
        url = url.replace("{DEVICE_TYPE}", DeviceInfo.isTablet() ? "Tablet" : "Phone");

        return url;
    }

}
