// Stand-in for the support library's NestedScrollView; the platform ScrollView.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context c) { super(c); }
    public NestedScrollView(Context c, AttributeSet a) { super(c, a); }
    public NestedScrollView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
