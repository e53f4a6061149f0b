// Stand-in for the player's HTTP data source factory under its shortened name; hands on to OkHttp.
package b.d.b.a.l;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Short name: a() makes a data source that GETs the URI with the user agent and tells the listener of the transfer. */
public class w implements C.b_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String userAgent;
    private final M listener;

    public w(String userAgent) {
        this(userAgent, null);
    }

    public w(String userAgent, M listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public C a() {
        return uri -> {
            long start = SystemClock.elapsedRealtime();
            Request request = new Request.Builder().url(uri.toString()).header("User-Agent", userAgent).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // Throws a plain IOException; the library throws an
                    // InvalidResponseCodeException that carries the response code.
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                byte[] body = response.body().bytes();
                if (listener != null) {
                    listener.onTransfer(body.length, SystemClock.elapsedRealtime() - start);
                }
                return body;
            }
        };
    }
}
