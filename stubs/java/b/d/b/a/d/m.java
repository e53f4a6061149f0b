// Stand-in for the player's DRM session manager under its shortened name; asks its licence callback for each protected stream, and decrypts nothing.
package b.d.b.a.d;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/** Short name: a(int, byte[]) sets the mode and the offline licence's key set id. */
public class m<T> {
    private final x callback;
    private byte[] offlineLicenseKeySetId;

    public m(UUID scheme, w mediaDrm, x callback, HashMap<String, String> optionalKeyRequestParameters) {
        this.callback = callback;
    }

    /**
     * The mode is ignored here: any id given makes acquire skip the licence server, whatever the
     * mode.
     */
    public void a(int mode, byte[] offlineLicenseKeySetId) {
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    /** Opens a session for protected content: an offline licence is used as it is, else the licence server is asked. */
    public void acquire(p drmInitData) throws q.a_2 {
        if (offlineLicenseKeySetId != null) {
            return;
        }
        try {
            callback.executeKeyRequest(drmInitData);
        } catch (IOException e) {
            throw new q.a_2(e.getMessage());
        }
    }
}
