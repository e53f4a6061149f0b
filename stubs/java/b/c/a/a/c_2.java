// Stand-in for the gravity snap helper library; snaps a horizontal list through the RecyclerView stand-in.
package b.c.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/** GravitySnapHelper: {@code a(RecyclerView)} attaches it; when a scroll settles, the nearest item is aligned to the list's start (or end). */
public class c_2 extends RecyclerView.n {
    private final int gravity;

    public c_2(int gravity) {
        this.gravity = gravity;
    }

    public void a(RecyclerView recyclerView) {
        recyclerView.a(this);
    }

    @Override
    public void a(RecyclerView rv, int newState) {
        // Snaps only once a scroll settles, and only sideways with start treated as left. The
        // library's helper also snaps flings, vertical lists and right-to-left layouts.
        if (newState != 0 || rv.getChildCount() == 0) return;
        boolean end = gravity == Gravity.END || gravity == Gravity.RIGHT;
        int edge = end ? rv.getWidth() - rv.getPaddingRight() : rv.getPaddingLeft();
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int d = (end ? child.getRight() : child.getLeft()) - edge;
            if (Math.abs(d) < Math.abs(best)) best = d;
        }
        if (best != 0 && best != Integer.MAX_VALUE) rv.i(best, 0);
    }
}
