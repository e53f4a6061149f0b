// Stand-in for the support library's AppCompatEditText; the platform EditText.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Adds no AppCompat tint support, unlike the support class.
 */
public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context c) { super(c); }
    public AppCompatEditText(Context c, AttributeSet a) { super(c, a); }
    public AppCompatEditText(Context c, AttributeSet a, int s) { super(c, a, s); }
}
