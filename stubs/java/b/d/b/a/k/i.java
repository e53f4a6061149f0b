// Stand-in for the player's mapping track selector under its shortened name; maps the stream's track groups to the renderers.
package b.d.b.a.k;

import b.d.b.a.i.A;
import b.d.b.a.i.y;
import b.d.b.a.m.q;

import java.util.ArrayList;
import java.util.List;

/** Short name: c() the current mapped track info (null before a stream is prepared). */
public abstract class i {
    private a_2 mapped;

    public a_2 c() {
        return mapped;
    }

    /** Maps each group to the renderer of its track type, keeping their order. */
    protected a_2 map(A groups, int[] rendererTypes) {
        A[] byRenderer = new A[rendererTypes.length];
        for (int r = 0; r < rendererTypes.length; r++) {
            List<y> matching = new ArrayList<>();
            for (int g = 0; g < groups.b; g++) {
                // A group joins every renderer of its first format's track type; the library gives
                // each group to a single renderer by format support.
                if (groups.a(g).a > 0 && q.d(groups.a(g).a(0).g) == rendererTypes[r]) {
                    matching.add(groups.a(g));
                }
            }
            byRenderer[r] = new A(matching.toArray(new y[0]));
        }
        mapped = new a_2(byRenderer);
        return mapped;
    }

    /** Short names: a() renderer count, b(int) the renderer's track groups. */
    public static final class a_2 {
        private final A[] groups;

        a_2(A[] groups) {
            this.groups = groups;
        }

        public int a() {
            return groups.length;
        }

        public A b(int renderer) {
            return groups[renderer];
        }
    }
}
