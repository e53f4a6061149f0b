// Stand-in for the support library's SwipeRefreshLayout under its shortened name; hands on to SwipeRefreshLayout.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class z extends SwipeRefreshLayout {
    public z(Context c) { super(c); }
    public z(Context c, AttributeSet a) { super(c, a); }
}
