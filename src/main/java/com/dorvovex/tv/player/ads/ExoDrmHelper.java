/*
 * Builds DRM and media-source objects for playback, and authenticates license requests with the
 * saved session. Both DRM builders need a session id and a bearer header from that session, and
 * return null when either is missing. createDrmManager also returns null after logging a C
 * exception, while createDownloader lets it propagate. Media sources come either from an HTTP data
 * source that sends the computed user agent, or from the download manager's data sources filtered
 * by the asset's tracked actions.
 */
package com.dorvovex.tv.player.ads;

import android.content.Context;
import android.net.Uri;

import b.d.b.a.d.B;
import b.d.b.a.d.C;
import b.d.b.a.d.m;
import b.d.b.a.d.v;
import b.d.b.a.d.x;
import b.d.b.a.h.t;
import b.d.b.a.i.r;
import b.d.b.a.l.M;
import b.d.b.a.l.s;
import b.d.b.a.l.u;
import b.d.b.a.l.w;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

import java.util.UUID;

public class ExoDrmHelper {

    private static final String TAG = "com.dorvovex.tv.c.f.e.d";


    public static B<v> createDownloader(Context context, w transferListener) throws C {
        String sessionId = getSessionId();
        String authHeader = getAuthHeader();
        if (sessionId != null && authHeader != null) {
            // The session id goes to x as its first argument, and the Authorization header is set
            // on the callback before B receives it.
            x drmCallback = new x(sessionId, false, transferListener);
            drmCallback.a("Authorization", authHeader);
            return new B<>(b.d.b.a.d_2.d, b.d.b.a.d.w.a(b.d.b.a.d_2.d), drmCallback, null);
        } else {
            return null;
        }
    }

    static m<v> createDrmManager(Context context) {
        try {
            String sessionId = getSessionId();
            String authHeader = getAuthHeader();
            if (sessionId != null && authHeader != null) {
                UUID drmSchemeUuid = b.d.b.a.d_2.d;
                // Unlike createDownloader, the callback here gets a data source factory with the
                // app user agent and no transfer listener.
                x drmCallback = new x(sessionId, createDataSourceFactory(context, null));
                drmCallback.a("Authorization", authHeader);
                return new m<>(drmSchemeUuid, b.d.b.a.d.w.a(drmSchemeUuid), drmCallback, null);
            } else {
                return null;
            }
        } catch (C e) {
            Logger.e(TAG, "UnsupportedDrmException", e);
        }
        return null;
    }

    static r createMediaSource(Context context, String streamUrl, s bandwidthMeter) {
        u dataSourceFactory = new u(context, getUserAgent(context), bandwidthMeter);
        b.d.b.a.i.c.g_2.c_2 mediaSourceFactory = new b.d.b.a.i.c.g_2.c_2(new b.d.b.a.i.c.k.a_2(dataSourceFactory), dataSourceFactory);
        return mediaSourceFactory.a(Uri.parse(streamUrl));
    }

    static r createMediaSourceWithDrm(Context context, String streamUrl, String assetId, s bandwidthMeter) {
        // Returns null until the download manager instance exists; the later getInstanceIfCreated
        // calls rely on this check having passed.
        if (DownloadManager.getInstanceIfCreated() == null) {
            return null;
        }
        // The first factory reports to the bandwidth meter, and the second is built with null
        // instead.
        b.d.b.a.i.c.g_2.c_2 mediaSourceFactory = new b.d.b.a.i.c.g_2.c_2(new b.d.b.a.i.c.k.a_2(DownloadManager.getInstanceIfCreated().createDataSourceFactory(bandwidthMeter)), DownloadManager.getInstanceIfCreated().createDataSourceFactory(null));
        mediaSourceFactory.a(new t(new b.d.b.a.i.c.a.c_2(), DownloadManager.getInstanceIfCreated().getTrackedActions(assetId)));
        return mediaSourceFactory.a(Uri.parse(streamUrl));
    }

    public static b.d.b.a.l.C.b_2 createDataSourceFactory(Context context, M transferListener) {
        return new w(getUserAgent(context), transferListener);
    }

    private static String getSessionId() {
        String sessionId = null;
        Session session = AppPreferences.getInstance().getSession();
        if (session != null && session.getDevice() != null) {
            // A session without a device yields null even if ServiceLocator holds an id.
            sessionId = ServiceLocator.getSessionId();
        }
        return sessionId;
    }

    private static String getAuthHeader() {
        String token = null;
        Session session = AppPreferences.getInstance().getSession();
        if (session != null) {
            token = session.getIdentifier();
        }
        if (token != null) {
            // For identifier abc the header value becomes Bearer abc; a missing session or
            // identifier leaves null.
            token = "Bearer " + token;
        }
        return token;
    }

    private static String getUserAgent(Context context) {
        // For version code 120 and version name 3.4 the result is rnb_prod_android_120_3.4; the
        // env part is always prod.
        String USER_AGENT = "rnb_{env}_android_{build}_{version}";
        USER_AGENT = USER_AGENT.replace("{env}", "prod");
        USER_AGENT = USER_AGENT.replace("{build}", String.valueOf(DeviceInfo.getVersionCode(context)));
        USER_AGENT = USER_AGENT.replace("{version}", DeviceInfo.getVersionName(context));
        return USER_AGENT;
    }
}
