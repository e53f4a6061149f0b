/*
 * Builds one shared r object for network calls. The private constructor assembles a J client from
 * a cookie jar persisted in SharedPreferences, a logging object set to NONE and two 30000
 * TimeUnit.SECONDS settings, then hands that client and a base URL to r.a_2.
 * Holder.getInstance(Context) must run before getInstance() is used or a RetrofitPixelService is
 * built.
 */
package com.dorvovex.tv.network;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import d.J;

import g.r;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private r retrofit;

    private ApiClient(Context context) {
        d.b.a_2 logging = new d.b.a_2();
        logging.a(d.b.a_2.a_3.NONE);

        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        J.a_2 builder = new J.a_2()
            .a(cookieJar)
            .a(logging)
            .a(30000, TimeUnit.SECONDS)
            .b(30000, TimeUnit.SECONDS);

        r.a_2 retrofitBuilder = new r.a_2();
        // The dorvovex.backend system property overrides the base URL; without it the built-in
        // host is used.
        retrofitBuilder.a(System.getProperty("dorvovex.backend", "http://tvair.wemfbox.ch"));
        retrofitBuilder.a(b.e.a.a.a.g_2.a());
        retrofitBuilder.a(builder.a());
        this.retrofit = retrofitBuilder.a();
    }

    public r getRetrofit() {
        return retrofit;
    }

    // returns the instance created by Holder.getInstance(Context), or null if none was created yet
    public static ApiClient getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        private static ApiClient instance;

        public static ApiClient getInstance(Context context) {
            if (instance == null) {
                instance = new ApiClient(context);
            }

            return instance;
        }
    }
}
