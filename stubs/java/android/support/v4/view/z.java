// Stand-in for the support library's ViewCompat (shortened name); hands on to the platform View.
package android.support.v4.view;

import android.view.View;

public class z {
    /** setOnApplyWindowInsetsListener. */
    public static void a(View view, t listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.a(v, new O(insets)).insets);
    }
}
