// Stand-in for OkHttpClient under its shortened name; wraps an okhttp3.OkHttpClient.
package d;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class J {
    /** The OkHttp client it stands for; calls run through it. */
    public final OkHttpClient raw;

    private J(OkHttpClient raw) {
        this.raw = raw;
    }

    /**
     * OkHttpClient.Builder. Short names: a(F) addInterceptor, a(long, TimeUnit) connectTimeout,
     * b(long, TimeUnit) readTimeout, a(g_2) cache, a(l) certificatePinner, a(CookieJar) cookieJar, a() build.
     */
    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(F interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 a(g_2 cache) {
            builder.cache(cache == null ? null : cache.raw);
            return this;
        }

        public a_2 a(l certificatePinner) {
            builder.certificatePinner(certificatePinner.raw);
            return this;
        }

        public a_2 a(CookieJar cookieJar) {
            builder.cookieJar(cookieJar);
            return this;
        }

        public J a() {
            return new J(builder.build());
        }
    }
}
