// Stand-in for the player's DASH download action under its shortened name; read back by its deserializer.
package b.d.b.a.i.c.b;

import android.net.Uri;

import b.d.b.a.h.i;
import b.d.b.a.h.x;
import b.d.b.a.h.z;

import java.util.List;

public final class b_2 extends x {
    public static final i.a_2 DESERIALIZER = new i.a_2("dash") {
        @Override
        protected i read(Uri uri, boolean isRemoveAction, byte[] data, java.io.DataInputStream in) throws java.io.IOException {
            return new b_2(uri, isRemoveAction, data, x.readKeys(in));
        }
    };

    public b_2(Uri uri, boolean isRemoveAction, byte[] data, List<z> keys) {
        super("dash", uri, isRemoveAction, data, keys);
    }
}
