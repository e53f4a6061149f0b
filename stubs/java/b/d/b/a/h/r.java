// Stand-in for the player's downloader helper under its shortened name; the cache downloads are stored in and the source they come from.
package b.d.b.a.h;

import b.d.b.a.l.a.b_2;
import b.d.b.a.l.m;

public final class r {
    final b_2 cache;
    final m.a_2 upstream;

    public r(b_2 cache, m.a_2 upstreamDataSourceFactory) {
        this.cache = cache;
        this.upstream = upstreamDataSourceFactory;
    }
}
