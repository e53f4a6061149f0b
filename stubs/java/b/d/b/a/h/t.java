// Stand-in for the player's filtering manifest parser under its shortened name; keeps only the downloaded stream keys (all tracks when there are none).
package b.d.b.a.h;

import android.net.Uri;

import b.d.b.a.i.A;
import b.d.b.a.i.c.a.b_2;
import b.d.b.a.i.c.a.c_2;
import b.d.b.a.i.c.a.f_2;
import b.d.b.a.i.y;
import b.d.b.a.q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class t extends c_2 {
    private final c_2 parser;
    private final List<z> keys;

    public t(c_2 parser, List<z> keys) {
        this.parser = parser;
        this.keys = keys;
    }

    @Override
    public b_2 parse(Uri uri, byte[] data) throws IOException {
        b_2 manifest = parser.parse(uri, data);
        if (keys == null || keys.isEmpty()) {
            return manifest;
        }
        List<f_2> periods = new ArrayList<>();
        for (int p = 0; p < manifest.periodCount(); p++) {
            A groups = manifest.a(p).groups;
            List<y> kept = new ArrayList<>();
            for (int g = 0; g < groups.b; g++) {
                List<q> formats = new ArrayList<>();
                for (int k = 0; k < groups.a(g).a; k++) {
                    for (z key : keys) {
                        if (key.period == p && key.group == g && key.track == k) {
                            formats.add(groups.a(g).a(k));
                            break;
                        }
                    }
                }
                if (!formats.isEmpty()) {
                    kept.add(new y(formats.toArray(new q[0])));
                }
            }
            periods.add(new f_2(new A(kept.toArray(new y[0])), manifest.a(p).drm));
        }
        return new b_2(manifest.dynamic, manifest.durationMs, periods);
    }
}
