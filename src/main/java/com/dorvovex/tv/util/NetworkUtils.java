/*
 * Classifies the active network as an int code: 0 for none or another transport, 1 for cellular
 * and 2 for Wi-Fi. It uses NetworkCapabilities from API 23 onward and NetworkInfo on older
 * versions. getNetworkTypeName and isWifiConnected build on that code, while isConnected and
 * isRoaming read NetworkInfo directly on every API level. A null Context gives the no-network
 * answer in every method.
 */
package com.dorvovex.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtils {


    public static int getActiveNetworkType(Context context) {
        if (null == context) {
            return 0;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork exists only from API 23, hence the split. Wi-Fi is tested before
        // cellular, so a network that reports both transports is classed as 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+
            if (connectivityManager == null || connectivityManager.getActiveNetwork() == null) {
                return 0;
            }

            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(
                    connectivityManager.getActiveNetwork());
            if (nc == null) {
                return 0;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 2;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            if (connectivityManager == null) {
                return 0;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return 0;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Maps 1 to "MOBILE" and 2 to "WIFI"; code 0 or a null context gives null.
     */
    public static String getNetworkTypeName(Context context) {
        if (null == context) {
            return null;
        }

        int networkType = getActiveNetworkType(context);

        switch (networkType) {
        case 1:
            return "MOBILE";
        case 2:
            return "WIFI";
        default:
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        // Relies on NetworkInfo.isConnected on all API levels, independently of
        // getActiveNetworkType.
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getActiveNetworkType(context) == 2;
    }

    public static boolean isRoaming(Context context) {
        if (null == context) {
            return false;
        }

        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // With an active network, its own roaming flag is used. With none, the TelephonyManager
        // roaming state decides, and a missing TelephonyManager means false.
        if (networkInfo != null) {
            return networkInfo.isRoaming();
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null && telephonyManager.isNetworkRoaming();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (null == context) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }

        return connectivityManager.getActiveNetworkInfo();
    }
}
