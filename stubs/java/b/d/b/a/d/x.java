// Stand-in for the player's HTTP licence callback under its shortened name; posts licence requests to the licence URL through OkHttp.
package b.d.b.a.d;

import b.d.b.a.l.C;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Short name: a(String, String) sets a key request property. */
public final class x {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String licenseUrl;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public x(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, C.b_2 dataSourceFactory) {
        // The force flag and the factory are ignored, so every request goes to this URL through
        // OkHttp, never to a URL the key request names.
        this.licenseUrl = defaultLicenseUrl;
    }

    public x(String defaultLicenseUrl, C.b_2 dataSourceFactory) {
        this(defaultLicenseUrl, false, dataSourceFactory);
    }

    public void a(String name, String value) {
        properties.put(name, value);
    }

    /** Posts a key request for the schemes and gives the licence the server answers. */
    byte[] executeKeyRequest(p drmInitData) throws IOException {
        Request.Builder request = new Request.Builder().url(licenseUrl)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), String.join(",", drmInitData.schemes)));
        for (Map.Entry<String, String> property : properties.entrySet()) {
            request.header(property.getKey(), property.getValue());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Licence request refused: HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }
}
