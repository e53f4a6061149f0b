// Stand-in for the support library's AppCompatTextView; the platform TextView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Adds no AppCompat tint support, unlike the support class.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context c) { super(c); }
    public AppCompatTextView(Context c, AttributeSet a) { super(c, a); }
    public AppCompatTextView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
