// Stand-in for the support library's AppCompatImageView; the platform ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Adds no AppCompat tint support, unlike the support class.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context c) { super(c); }
    public AppCompatImageView(Context c, AttributeSet a) { super(c, a); }
    public AppCompatImageView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
