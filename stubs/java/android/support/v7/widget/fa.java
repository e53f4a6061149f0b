// Stand-in for the support library's DividerItemDecoration under its shortened name (a(Drawable) = setDrawable); hands on to DividerItemDecoration.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class fa extends DividerItemDecoration {
    public fa(Context context, int orientation) { super(context, orientation); }

    public void a(Drawable drawable) { setDrawable(drawable); }
}
