// Stand-in for OkHttp's HttpLoggingInterceptor under its shortened name; a d.F in the OkHttp chain that hands each request on unlogged (level NONE).
package d.b;

import d.F;
import d.Q;

import java.io.IOException;

/** Short name: a(a_3) setLevel. */
public final class a_2 implements F {
    private a_3 level = a_3.NONE;

    public d.b.a_2 a(a_3 level) {
        this.level = level;
        return this;
    }

    /** Every level set here is NONE, so nothing is logged. */
    @Override
    public Q a(F.a_2 chain) throws IOException {
        return chain.a(chain.a());
    }

    /** Logging levels; the callers only set NONE. */
    public enum a_3 {
        /**
         * HttpLoggingInterceptor also has BASIC, HEADERS and BODY; none exist here.
         */
        NONE
    }
}
