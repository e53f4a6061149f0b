// Stand-in for the player's cache data source factory under its shortened name; reads a cached resource through the cache-read factory, else through the upstream factory.
package b.d.b.a.l.a;

import android.net.Uri;

import b.d.b.a.l.m;

import java.io.File;
import java.io.IOException;

/** Flag 2 (ignore the cache on error) reads upstream when the cached copy can't be read. Nothing is written: downloads fill the cache. */
public final class e_2 implements m.a_2 {
    private final b_2 cache;
    private final m.a_2 upstream;
    private final m.a_2 cacheRead;
    private final int flags;

    /**
     * The cache write sink and event listener are dropped, so no listener callback ever runs.
     */
    public e_2(b_2 cache, m.a_2 upstream, m.a_2 cacheRead, Object cacheWriteSink, int flags, Object eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheRead = cacheRead;
        this.flags = flags;
    }

    @Override
    public m a() {
        return uri -> {
            File file = cache.file(uri.toString());
            if (file.exists()) {
                try {
                    return cacheRead.a().load(Uri.fromFile(file));
                } catch (IOException e) {
                    if ((flags & 2) == 0) {
                        throw e;
                    }
                }
            }
            return upstream.a().load(uri);
        };
    }
}
