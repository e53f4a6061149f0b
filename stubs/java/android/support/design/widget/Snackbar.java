// Stand-in for the design library's Snackbar; a short message bar shown at the bottom of the window's content for a while, made of platform views.
package android.support.design.widget;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Short names: a(View,CharSequence,int) make, g() getView, l() show. */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xFF323232);
        TextView message = new TextView(parent.getContext());
        message.setId(com.dorvovex.tv2.R.id.snackbar_text);
        message.setTextColor(0xFFFFFFFF);
        message.setText(text);
        view.addView(message);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows in the window's content frame (or the outermost frame above the view). */
    public static Snackbar a(View view, CharSequence text, int duration) {
        ViewGroup frame = null;
        // Only FrameLayouts count here, whereas the library would stop at the first
        // CoordinatorLayout it meets.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                frame = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
        }
        if (frame == null) throw new IllegalArgumentException("No suitable parent found from the given view");
        return new Snackbar(frame, text, duration);
    }

    public View g() { return view; }

    /**
     * The bar appears without the library's slide animation or shared queue, so bars shown
     * together overlap instead of waiting their turn.
     */
    public void l() {
        if (view.getParent() != null) return;
        parent.addView(view);
        view.postDelayed(new Runnable() {
            @Override public void run() { parent.removeView(view); }
        }, duration == LENGTH_LONG ? 2750 : duration);
    }
}
