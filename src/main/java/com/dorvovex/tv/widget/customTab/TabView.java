/*
 * Tab strip that keeps a list of TabItem entries at the same indices as its tabs and builds each
 * tab from the item_recording_tab layout. Ids of enabled items reach TabListener through
 * TabSelectionHandler. setItems replaces the whole set and addTab inserts one; both copy each
 * item's enabled flag onto the matching child of the first child view group and drop the
 * placeholder background. setTabStyle recolors the indicator and tab texts for the bright, dark
 * and collapsed styles.
 */
package com.dorvovex.tv.widget.customTab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends TabLayout {
    public interface TabListener {
        void onItemSelected(String childId);
    }

    /**
     * setItems stores the caller's list itself, so c and addTab change that list too.
     */
    List<TabItem> items;
    TabListener listener;

    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This placeholder background stays only until the first addTab or setItems.
        setBackground(context.getDrawable(DeviceInfo.isTablet() ? R.drawable.placeholder_tabs_tablet : R.drawable.icon_placeholder_tabs));
        setTabMode(MODE_SCROLLABLE);
        offsetLeftAndRight(50);
        setSelectedTabIndicatorColor(a.b.h.a.a_2.a(context, R.color.blue_17));
        setSelectedTabIndicatorHeight((int) DeviceInfo.dpToPixels(3, context));
        a(new TabSelectionHandler(this));
    }

    /**
     * For each item index, b(i).a() is cast to CustomTextView and given the color list from the
     * resource passed in. The collapsed and bright styles drop the text shadow; any other style
     * gets a 4 px shadow offset 2 px down in gray_33.
     */
    private void applyTabTextStyle(Context context, int stringRes, String tabStyle){
        if(items != null) {
            for (int i = 0; i < items.size(); i++) {
                ((CustomTextView) b(i).a())
                        .setTextColor(a.b.h.a.a_2.b(context, stringRes));
                if (tabStyle.equalsIgnoreCase("collapsed") || tabStyle.equalsIgnoreCase("bright")) {
                    ((CustomTextView) b(i).a())
                            .setShadowLayer(0, 0, 0, getResources().getColor(R.color.transparent));
                } else{
                    ((CustomTextView) b(i).a())
                            .setShadowLayer(4, 0, 2, getResources().getColor(R.color.gray_33));
                }
            }
        }
    }

    /**
     * addTab and setItems index into the returned group by tab position.
     */
    private ViewGroup findTabContainer(TabLayout tabLayout) {
        if (tabLayout.getChildCount() > 0) {
            View firstChild = tabLayout.getChildAt(0);
            if (firstChild instanceof ViewGroup) {
                return (ViewGroup) firstChild;
            }
        }
        return null;
    }

    /**
     * Returns 0 both for the first item and when no item has the id, so the two cases can't be
     * told apart.
     */
    public int indexOfId(String id) {
        if (items != null) {
            for (TabItem item : items) {
                if (item.getId().equals(id)) return items.indexOf(item);
            }
        }
        return 0;
    }

    public void addTab(int position, TabItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The item is inserted before its tab so that both share the index.
        items.add(position, item);
        TabLayout.f_2 tab = b();
        tab.a(R.layout.item_recording_tab);
        tab.b(item.getTitle());
        a(tab, position);
        if (findTabContainer(this) != null) {
            findTabContainer(this).getChildAt(position).setEnabled(item.isEnabled());
        }
        setBackground(null);
    }

    public void setTabStyle(Context context, String style){
        switch (style){
            case "bright":
                setSelectedTabIndicatorColor(a.b.h.a.a_2.a(context, R.color.gray_33));
                applyTabTextStyle(context, R.drawable.dark_selector_tab_text, style);
                break;
            case "dark":
                setSelectedTabIndicatorColor(a.b.h.a.a_2.a(context, R.color.white));
                applyTabTextStyle(context, R.drawable.bright_selector_tab_text, style);
                break;
            case "collapsed":
                setSelectedTabIndicatorColor(a.b.h.a.a_2.a(context, R.color.blue_17));
                applyTabTextStyle(context, R.drawable.selector_tab_text, style);
                break;
            default:
                break;
        }
    }

    public String getSubtitleById(String id){
        if (items != null && !items.isEmpty()) {
            for (TabItem item : items) {
                if (item.getId().equals(id)) {
                    return item.getSubtitle();
                }
            }
        }
        return null;
    }

    @Override
    public void c(int position) {
        // The item at the same index is removed before delegating, which keeps items aligned with
        // the tabs.
        items.remove(position);
        super.c(position);
    }

    public List<TabItem> getItemList() {
        return items;
    }

    public void setItems(List<TabItem> items) {
        this.items = items;
        d();
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            TabLayout.f_2 tab = b();
            tab.a(R.layout.item_recording_tab);
            tab.b(item.getTitle());
            // The enabled flag goes on the tab's a() view when present, and again on the container
            // child at index i.
            if (tab.a() != null) {
                tab.a().setEnabled(item.isEnabled());
            }
            a(tab, false);
            if (findTabContainer(this) != null) {
                findTabContainer(this).getChildAt(i).setEnabled(item.isEnabled());
            }
        }
        setBackground(null);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }
}
