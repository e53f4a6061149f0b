// Stand-in for the support library's WindowInsetsCompat (shortened name); hands on to the platform WindowInsets.
package android.support.v4.view;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * a() the display cutout (null without one), b() system-window inset at the top, e() at the right
 * (the end side in landscape). The cutout's a() and b() are its safe insets at the top and right.
 */
public class O {
    final WindowInsets insets;

    O(WindowInsets insets) { this.insets = insets; }

    public Cutout a() {
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? null : new Cutout(cutout);
    }

    public int b() { return insets.getSystemWindowInsetTop(); }

    public int e() { return insets.getSystemWindowInsetRight(); }

    public static class Cutout {
        private final DisplayCutout cutout;

        Cutout(DisplayCutout cutout) { this.cutout = cutout; }

        public int a() { return cutout.getSafeInsetTop(); }

        public int b() { return cutout.getSafeInsetRight(); }
    }
}
