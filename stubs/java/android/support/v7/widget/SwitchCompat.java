// Stand-in for the support library's SwitchCompat; the platform Switch.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The support library's SwitchCompat extends CompoundButton and draws its own thumb and track,
 * while this one is the platform Switch.
 */
public class SwitchCompat extends Switch {
    public SwitchCompat(Context c) { super(c); }
    public SwitchCompat(Context c, AttributeSet a) { super(c, a); }
    public SwitchCompat(Context c, AttributeSet a, int s) { super(c, a, s); }
}
