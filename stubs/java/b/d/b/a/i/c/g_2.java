// Stand-in for the player's DASH media source under its shortened name; loads the manifest through its data source and parser.
package b.d.b.a.i.c;

import android.net.Uri;

import b.d.b.a.L;
import b.d.b.a.i.A;
import b.d.b.a.i.r;
import b.d.b.a.l.m;

import java.io.IOException;

public final class g_2 implements r {
    private final Uri uri;
    private final m.a_2 manifestSource;
    private final b.d.b.a.i.c.a.c_2 parser;

    g_2(Uri uri, m.a_2 manifestSource, b.d.b.a.i.c.a.c_2 parser) {
        this.uri = uri;
        this.manifestSource = manifestSource;
        this.parser = parser;
    }

    @Override
    public L prepare() throws IOException {
        b.d.b.a.i.c.a.b_2 manifest = parser.parse(uri, manifestSource.a().load(uri));
        A groups = manifest.periodCount() == 0 ? new A() : manifest.a(0).groups;
        return new L(manifest.durationMs, manifest.dynamic, groups, manifest);
    }

    /** The factory. Short names: a(parser) sets the manifest parser, a(Uri) makes the source. */
    public static final class c_2 {
        private final m.a_2 manifestSource;
        private b.d.b.a.i.c.a.c_2 parser = new b.d.b.a.i.c.a.c_2();

        public c_2(k.a_2 chunkSourceFactory, m.a_2 manifestDataSourceFactory) {
            // The chunk source factory is dropped, since this stub loads only the manifest; the
            // library uses it to load media segments.
            this.manifestSource = manifestDataSourceFactory;
        }

        public c_2 a(b.d.b.a.i.c.a.c_2 parser) {
            this.parser = parser;
            return this;
        }

        public g_2 a(Uri uri) {
            return new g_2(uri, manifestSource, parser);
        }
    }
}
