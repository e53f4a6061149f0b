// Stand-in for the support library's AppCompatCheckBox; the platform CheckBox.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Adds no AppCompat tint support, unlike the support class.
 */
public class AppCompatCheckBox extends CheckBox {
    public AppCompatCheckBox(Context c) { super(c); }
    public AppCompatCheckBox(Context c, AttributeSet a) { super(c, a); }
    public AppCompatCheckBox(Context c, AttributeSet a, int s) { super(c, a, s); }
}
