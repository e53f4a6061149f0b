// Stand-in for the support library's SwipeRefreshLayout; a platform FrameLayout that, when its content is scrolled to the top and pulled down far enough, shows a spinner and tells its OnRefreshListener.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private final ProgressBar spinner;
    private final int touchSlop, trigger;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context c) { this(c, null); }
    public SwipeRefreshLayout(Context c, AttributeSet a) {
        super(c, a);
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        trigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        spinner = new ProgressBar(c);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = size / 2;
        addView(spinner, lp);
    }

    public void setOnRefreshListener(OnRefreshListener l) { listener = l; }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) spinner.bringToFront();
    }

    private boolean isRefreshing() { return spinner.getVisibility() == VISIBLE; }

    /** The content: the first child that is not the spinner. */
    private View content() {
        for (int k = 0; k < getChildCount(); k++) if (getChildAt(k) != spinner) return getChildAt(k);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View content = content();
        if (!isEnabled() || isRefreshing() || content == null || content.canScrollVertically(-1)) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getY() - downY > touchSlop) pulling = true;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pulling) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (e.getY() - downY > trigger) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return true;
    }
}
