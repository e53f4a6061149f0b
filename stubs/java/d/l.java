// Stand-in for OkHttp's CertificatePinner under its shortened name; wraps an okhttp3.CertificatePinner.
package d;

import okhttp3.CertificatePinner;

public final class l {
    final CertificatePinner raw;

    private l(CertificatePinner raw) {
        this.raw = raw;
    }

    /** OkHttp's CertificatePinner.Builder. Short names: a(host, pins) add, a() build. */
    public static final class a_2 {
        private final CertificatePinner.Builder builder = new CertificatePinner.Builder();

        public a_2 a(String pattern, String... pins) {
            builder.add(pattern, pins);
            return this;
        }

        public l a() {
            return new l(builder.build());
        }
    }
}
