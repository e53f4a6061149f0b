/*
 * Collects device facts as static helpers: identifiers, build and app version strings, screen size
 * classes, window modes, accessibility state and the wifi address. isTablet and isLargeScreen are
 * computed by initDeviceType and read later, so both report false until it runs. deviceMode and
 * layoutMode are plain values filled by setters that start at 0. The device id falls back to a
 * random UUID kept in AppPreferences, and the user agent is an MD5 hex digest of the app name and
 * version.
 */
package com.dorvovex.tv.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import c.a.k;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv2.R;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceInfo {
    private static final String TAG = "com.dorvovex.tv.e.h";
    private static boolean isTablet;

    private static boolean isLargeScreen;
    private static int deviceMode;
    private static int layoutMode;

    public static int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Reuses the id stored in AppPreferences. A new random UUID is created and saved only when
     * none is stored, so later fallbacks return the same value.
     */
    private static String getOrCreateUuid() {
        String id = AppPreferences.getInstance().getUniqueId();
        if (id != null) {
            return id;
        }
        id = UUID.randomUUID().toString();
        AppPreferences.getInstance().setUniqueId(id);
        return id;
    }

    public static String getDeviceId(Context context) {
        String aaid;
        try {
            aaid = com.google.android.gms.ads.c.a_2.a(context).a();
        } catch (Exception e) {
            // Falls back to a stored random id when the advertising id can't be read
            aaid = getOrCreateUuid();
        }
        return aaid;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        // The manufacturer is upper-cased and the model kept as it is, joined by a space.
        return Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL;
    }

    public static String getEncodedModelName() {
        // The text is URL-encoded in UTF-8, so a model "A 1" becomes "A+1_%28Android%29". Any
        // failure is logged and yields an empty string.
        try {
            return URLEncoder.encode(Build.MODEL + "_(Android)", "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, "calculateModelName()", e);
            return "";
        }
    }

    public static void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    public static void setDeviceMode(int mode) {
        deviceMode = mode;
    }

    public static int getDeviceMode() {
        return deviceMode;
    }

    public static String getUserAgent(Context context) {
        // Hashes "<app name>-Android-<versionName>-<versionCode>", giving 32 lowercase hex
        // characters, or an empty string if hashing fails. A failed package lookup puts "" or -1
        // into the text.
        return hashMd5(String.format("%s-Android-%s-%s", context.getResources().getString(R.string.app_name), getVersionName(context), getVersionCode(context)));
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            Logger.error(TAG, "getVersionCode", e);
        }
        return -1;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            Logger.error(TAG, "getVersionName", e);
        }
        return "";
    }

    private static String hashMd5(String input) {
        try {
            byte[] bytes = input.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHexString(md.digest(bytes));
        } catch (Exception e) {
            Logger.error(TAG, "Error converting String to MB5", e);
            return "";
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Adding 0x100 to the unsigned byte always gives three hex digits, and dropping the
            // first leaves a zero-padded pair. For example, 0x0a becomes 0x10a, then "10a", then
            // "0a"; -1 becomes 511, then "1ff", then "ff".
            hexString.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    public static boolean isMultiWindow(Activity activity) {
        // Returns false, not an error, below API 24 or with a null activity.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isTablet() {
        return isTablet;
    }

    public static boolean isInPictureInPicture(Activity activity) {
        // Returns false below API 26 or with a null activity.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null && activity.isInPictureInPictureMode();
    }

    public static void initDeviceType(Resources resources, WindowManager windowManager) {
        isTablet = resources.getBoolean(R.bool.is_tablet);
        detectLargeScreen(windowManager);
    }

    private static void detectLargeScreen(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // Real metrics give the full display size, and pixels divided by dpi give inches. Example:
        // 1080 x 2400 at 400 dpi is 2.7 by 6.0 inches, a diagonal of about 6.58, so the screen
        // counts as large.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        isLargeScreen = diagonalInches >= 6.5;
    }

    public static boolean isLargeScreen() {
        return isLargeScreen;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dpToPixels(float dp, Context context) {
        Resources r = context.getResources();
        // Scales by densityDpi over the 160 dpi baseline, so at 480 dpi, 10 dp gives 30 px.
        return dp * ((float) r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getScaledScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width;
        boolean multiWindow = isMultiWindow(activity);

        // Landscape without multi-window, and landscape multi-window on a large screen, take the
        // height as the base dimension. Every other case takes the width.
        if ((!multiWindow && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                || (isLargeScreen() && multiWindow && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            width = metrics.heightPixels;
        } else {
            width = metrics.widthPixels;
        }
        // Divides by 1.7777777778 (16/9) and truncates, so a base of 1080 gives 607.
        return (int) (width / 1.7777777778f);

    }

    public static boolean isScreenReaderEnabled(Context context) {
        AccessibilityManager a11yManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (a11yManager == null) {
            return false;
        }

        // Both accessibility and touch exploration must be on. A missing service counts as off.
        return a11yManager.isEnabled() && a11yManager.isTouchExplorationEnabled();
    }

    public static k<String> getAdIdObservable(Context context) {
        return k.b(new ContextNameTask(context));
    }

    public static String getIpAddress2(Activity activity) {
        final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    }
}
