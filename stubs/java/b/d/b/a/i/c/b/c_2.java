// Stand-in for the player's DASH download helper under its shortened name; loads the manifest to offer its tracks, and makes the download and remove actions.
package b.d.b.a.i.c.b;

import android.net.Uri;

import b.d.b.a.h.l;
import b.d.b.a.h.z;
import b.d.b.a.l.m;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Short names: b() the manifest, c() period count, a(int) a period's track groups, a(byte[], keys) download action, a(byte[]) remove action. */
public final class c_2 extends l {
    private final Uri uri;
    private final m.a_2 dataSourceFactory;
    private b.d.b.a.i.c.a.b_2 manifest;

    public c_2(Uri uri, m.a_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    protected void prepareInternal() throws IOException {
        manifest = new b.d.b.a.i.c.a.c_2().parse(uri, dataSourceFactory.a().load(uri));
    }

    public b.d.b.a.i.c.a.b_2 b() {
        return manifest;
    }

    @Override
    public int c() {
        return manifest.periodCount();
    }

    @Override
    public b.d.b.a.i.A a(int period) {
        return manifest.a(period).groups;
    }

    @Override
    public b_2 a(byte[] data, List<b.d.b.a.h.A> trackKeys) {
        List<z> keys = new ArrayList<>();
        for (b.d.b.a.h.A key : trackKeys) {
            keys.add(new z(key.period, key.group, key.track));
        }
        return new b_2(uri, false, data, keys);
    }

    @Override
    public b_2 a(byte[] data) {
        return new b_2(uri, true, data, Collections.emptyList());
    }
}
