// Stand-in for the player's utilities under its shortened name; does the work itself.
package b.d.b.a.m;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/** Short names: a(byte[]) from UTF-8, c(String) to UTF-8, a(Uri, String) content type (0 DASH, 1 smooth streaming, 2 HLS, 3 other). */
public final class I {
    private I() {
    }

    public static String a(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] c(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    public static int a(Uri uri, String extension) {
        String name = TextUtils.isEmpty(extension) ? String.valueOf(uri.getLastPathSegment()) : "." + extension;
        name = name.toLowerCase();
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        return 3;
    }
}
