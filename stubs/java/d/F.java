// Stand-in for OkHttp's Interceptor under its shortened name; is an okhttp3.Interceptor, so OkHttp runs it in its chain.
package d;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/** Short name: a(a_2) intercept. Proceeding again closes the previous response first, as the OkHttp these files were written for let an unclosed one go. */
public interface F extends Interceptor {
    Q a(a_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new a_2() {
            private Response last;
            @Override public M a() { return new M(chain.request()); }
            @Override public Q a(M request) throws IOException {
                if (last != null) last.close();
                return new Q(last = chain.proceed(request.raw));
            }
        }).raw;
    }

    /** OkHttp's Interceptor.Chain. Short names: a() request, a(M) proceed. */
    interface a_2 {
        M a();

        Q a(M request) throws IOException;
    }
}
