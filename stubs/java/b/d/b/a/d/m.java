// Stand-in for the player's DRM session manager under its shortened name; accepts and drops what it gets, as the player decrypts nothing.
package b.d.b.a.d;

import java.util.HashMap;
import java.util.UUID;

/** Short name: a(int, byte[]) sets the mode and the offline licence's key set id. */
public class m<T> {
    public m(UUID scheme, w mediaDrm, x callback, HashMap<String, String> optionalKeyRequestParameters) {
    }

    public void a(int mode, byte[] offlineLicenseKeySetId) {
    }
}
