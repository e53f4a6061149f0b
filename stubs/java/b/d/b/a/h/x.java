// Stand-in for the player's segment download action under its shortened name; an action with the stream keys to download.
package b.d.b.a.h;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Short field: g the stream keys. */
public abstract class x extends i {
    public final List<z> g;

    protected x(String type, Uri uri, boolean isRemoveAction, byte[] data, List<z> keys) {
        super(type, uri, isRemoveAction, data);
        this.g = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    @Override
    protected void writeExtra(DataOutputStream out) throws IOException {
        out.writeInt(g.size());
        for (z key : g) {
            out.writeInt(key.period);
            out.writeInt(key.group);
            out.writeInt(key.track);
        }
    }

    protected static List<z> readKeys(DataInputStream in) throws IOException {
        List<z> keys = new ArrayList<>();
        for (int n = in.readInt(); n > 0; n--) {
            keys.add(new z(in.readInt(), in.readInt(), in.readInt()));
        }
        return keys;
    }
}
