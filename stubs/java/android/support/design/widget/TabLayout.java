// Stand-in for the design library's TabLayout; a platform HorizontalScrollView holding a strip of tab views that marks the selected tab with an indicator and reports selections.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Short names: b() newTab, b(int) getTabAt, a(f_2,int) addTab at a position, a(f_2,boolean) addTab (selecting it or
 * not), c(int) removeTabAt, d() removeAllTabs, a(c_2) addOnTabSelectedListener. Tab (= f_2): a(int) setCustomView
 * from a layout, a() getCustomView, b(CharSequence) setText, c() getPosition, g() select. c_2 = OnTabSelectedListener:
 * a(tab) reselected, b(tab) unselected, c(tab) selected.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1;

    private final List<f_2> tabs = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private final Strip strip;
    private f_2 selected;
    private int mode = MODE_FIXED;
    private ViewPager pager;

    public TabLayout(Context c) { this(c, null); }
    public TabLayout(Context c, AttributeSet a) { this(c, a, 0); }
    public TabLayout(Context c, AttributeSet a, int s) {
        super(c, a, s);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new Strip(c);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int tabMode) {
        mode = tabMode;
        for (f_2 t : tabs) t.view.setLayoutParams(tabParams());
    }

    public void setSelectedTabIndicatorColor(int color) { strip.paint.setColor(color); strip.invalidate(); }

    public void setSelectedTabIndicatorHeight(int height) { strip.indicatorHeight = height; strip.invalidate(); }

    public f_2 b() { return new f_2(this); }

    public f_2 b(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }

    public Tab getTabAt(int index) { return b(index); }

    public int getSelectedTabPosition() { return selected == null ? -1 : selected.c(); }

    public void a(f_2 tab, int position) { add(tab, position, tabs.isEmpty()); }

    public void a(f_2 tab, boolean setSelected) { add(tab, tabs.size(), setSelected); }

    private void add(f_2 tab, int position, boolean setSelected) {
        tabs.add(position, tab);
        strip.addView(tab.view, position, tabParams());
        if (setSelected) tab.g();
    }

    public void c(int position) {
        f_2 tab = tabs.remove(position);
        strip.removeView(tab.view);
        if (tab == selected) {
            // Clearing selected first means the removed tab never gets an unselected callback,
            // whereas the library reports it as unselected before selecting its neighbour.
            selected = null;
            if (!tabs.isEmpty()) select(tabs.get(Math.max(0, position - 1)));
        }
        strip.invalidate();
    }

    public void d() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public void a(c_2 listener) { listeners.add(listener); }

    /** Moves the indicator (and the strip) to position + offset without changing the selection. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // updateSelectedText is ignored, whereas the library also marks the nearest tab's view as
        // selected when it is true.
        if (position < 0 || position >= tabs.size()) return;
        strip.indicator = position + positionOffset;
        strip.invalidate();
        View v = tabs.get(position).view;
        smoothScrollTo(Math.max(0, v.getLeft() + v.getWidth() / 2 - getWidth() / 2), 0);
    }

    /** One tab per page; the pager and the tabs follow each other from then on. */
    public void setupWithViewPager(final ViewPager viewPager, boolean autoRefresh) {
        d();
        PagerAdapter a = viewPager == null ? null : viewPager.getAdapter();
        if (a == null) return;
        // Tabs get no text, unlike the library, which labels each one from the adapter's
        // getPageTitle. autoRefresh is ignored, so later adapter changes never rebuild the tabs.
        for (int p = 0; p < a.getCount(); p++) a(b(), p == viewPager.getCurrentItem());
        if (viewPager == pager) return;
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int px) { if (pager == viewPager) setScrollPosition(position, offset, false); }
            @Override public void onPageSelected(int position) { if (pager == viewPager && position < tabs.size() && position != getSelectedTabPosition()) tabs.get(position).g(); }
            @Override public void onPageScrollStateChanged(int state) {}
        });
        a(new c_2() {
            @Override public void a(f_2 tab) {}
            @Override public void b(f_2 tab) {}
            @Override public void c(f_2 tab) { if (pager != null && pager.getCurrentItem() != tab.c()) pager.setCurrentItem(tab.c()); }
        });
    }

    void select(f_2 tab) {
        f_2 old = selected;
        if (old == tab) {
            for (c_2 l : new ArrayList<>(listeners)) l.a(tab);
            return;
        }
        selected = tab;
        if (old != null) old.view.setSelected(false);
        tab.view.setSelected(true);
        // The indicator jumps straight to the new tab, where the library animates it across.
        strip.indicator = tab.c();
        strip.invalidate();
        if (old != null) for (c_2 l : new ArrayList<>(listeners)) l.b(old);
        for (c_2 l : new ArrayList<>(listeners)) l.c(tab);
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    int dp(float v) { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    /** The row of tab views; draws the indicator under the selected one. */
    private class Strip extends LinearLayout {
        final Paint paint = new Paint();
        int indicatorHeight = dp(2);
        float indicator = -1;

        Strip(Context c) {
            super(c);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            TypedValue accent = new TypedValue();
            paint.setColor(c.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true) ? accent.data : 0xFF2196F3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int p = (int) Math.floor(indicator);
            if (p < 0 || p >= getChildCount()) return;
            View v = getChildAt(p);
            float part = indicator - p, left = v.getLeft(), right = v.getRight();
            if (part > 0 && p + 1 < getChildCount()) {
                left += (getChildAt(p + 1).getLeft() - left) * part;
                right += (getChildAt(p + 1).getRight() - right) * part;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }

    public static class Tab {
        final TabLayout parent;
        final LinearLayout view;
        private final TextView text;
        private View custom;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new LinearLayout(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(parent.dp(12), 0, parent.dp(12), 0);
            view.setMinimumHeight(parent.dp(48));
            view.setMinimumWidth(parent.dp(24));
            text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            view.addView(text);
            view.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) { g(); }
            });
        }

        public Tab a(int layoutResId) {
            if (custom != null) view.removeView(custom);
            custom = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            text.setVisibility(GONE);
            view.addView(custom);
            return this;
        }

        public View a() { return custom; }

        public Tab b(CharSequence label) {
            View target = custom instanceof TextView ? custom : custom != null ? custom.findViewById(android.R.id.text1) : text;
            if (target instanceof TextView) ((TextView) target).setText(label);
            return this;
        }

        public int c() { return parent.tabs.indexOf(this); }

        public void g() { if (c() >= 0) parent.select((f_2) this); }
        public void select() { g(); }
    }

    public static class f_2 extends Tab {
        f_2(TabLayout parent) { super(parent); }
    }

    public interface c_2 {
        void a(f_2 tab);
        void b(f_2 tab);
        void c(f_2 tab);
    }
}
