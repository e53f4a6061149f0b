// Stand-in for OkHttp's Request under its shortened name; wraps an okhttp3.Request.
package d;

import okhttp3.Request;

/** Short names: g() url, a(String) header, f() newBuilder. */
public final class M {
    /** The OkHttp request it stands for. */
    public final Request raw;

    public M(Request raw) {
        this.raw = raw;
    }

    public C g() {
        return new C(raw.url());
    }

    public String a(String name) {
        return raw.header(name);
    }

    public a_2 f() {
        return new a_2(raw.newBuilder());
    }

    /** OkHttp's Request.Builder. Short names: a(name, value) addHeader, b(name, value) header, a(name) removeHeader, a(i) cacheControl, a() build. */
    public static final class a_2 {
        private final Request.Builder builder;

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public a_2 b(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a_2 a(String name) {
            builder.removeHeader(name);
            return this;
        }

        public a_2 a(i cacheControl) {
            builder.cacheControl(cacheControl.raw);
            return this;
        }

        public M a() {
            return new M(builder.build());
        }
    }
}
