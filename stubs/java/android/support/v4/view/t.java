// Stand-in for the support library's OnApplyWindowInsetsListener (shortened name); called through ViewCompat z.
package android.support.v4.view;

import android.view.View;

/** a(View, O) onApplyWindowInsets. */
public interface t {
    O a(View view, O insets);
}
