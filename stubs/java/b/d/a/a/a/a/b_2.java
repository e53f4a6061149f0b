// Stand-in for the ad SDK's display container under its shortened name; accepts and drops the view, as no ad is shown.
package b.d.a.a.a.a;

import android.view.ViewGroup;

/** Short name: a(ViewGroup) sets the ad container. */
public final class b_2 {
    b_2() {
    }

    public void a(ViewGroup container) {
    }
}
