// Stand-in for the player's offline licence helper under its shortened name; asks the licence server through its callback, and keeps a granted licence 30 days.
package b.d.b.a.d;

import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Short names: a(p) downloads a licence and gives its key set id, a(byte[]) the seconds left of the licence and
 * of its playback (both run out together). A key set id holds its licence's expiry time.
 */
public class B<T> {
    private static final long VALIDITY_MS = TimeUnit.DAYS.toMillis(30);

    private final x callback;

    public B(UUID scheme, w mediaDrm, x callback, HashMap<String, String> optionalKeyRequestParameters) {
        this.callback = callback;
    }

    public byte[] a(p drmInitData) throws q.a_2 {
        if (drmInitData == null) {
            throw new q.a_2("The stream has no DRM data");
        }
        try {
            callback.executeKeyRequest(drmInitData);
        } catch (java.io.IOException e) {
            throw new q.a_2(e.getMessage());
        }
        // The licence the server sends back is dropped and the id holds only the expiry time,
        // while the player's helper gives the id its DRM keeps the licence under.
        return String.valueOf(System.currentTimeMillis() + VALIDITY_MS).getBytes(StandardCharsets.UTF_8);
    }

    public Pair<Long, Long> a(byte[] keySetId) throws q.a_2 {
        long expiry;
        try {
            expiry = Long.parseLong(new String(keySetId, StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            throw new q.a_2("Unknown key set id");
        }
        long left = Math.max(0, (expiry - System.currentTimeMillis()) / 1000);
        return new Pair<>(left, left);
    }
}
