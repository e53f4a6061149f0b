// Stand-in for the player's DASH chunk source under its shortened name; the player loads no media segments, so its factory drops the data source.
package b.d.b.a.i.c;

import b.d.b.a.l.m;

public final class k {
    private k() {
    }

    public static final class a_2 {
        public a_2(m.a_2 dataSourceFactory) {
        }
    }
}
