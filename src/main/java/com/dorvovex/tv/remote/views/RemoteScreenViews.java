/*
 * Gathers the main remote screen's views from one root view at construction. It collects the
 * toolbar, error and content groups, the connecting and power-off pages, the box name, the tablet
 * fragment container, and the pager with its dots. Callers read them through getters, so each view
 * is looked up only once. The helper groups receive the same root, so all their ids must be in
 * that one layout.
 */
package com.dorvovex.tv.remote.views;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvovex.tv.ui.remote.main.content.ContentViews;
import com.dorvovex.tv.ui.remote.main.content.ContentViewsImpl;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class RemoteScreenViews {
    private ToolbarViews toolbarViews;
    private ErrorViews errorViews;
    private ContentViews contentViews;
    private View connectingPage;
    private CustomTextView boxName;
    private View powerOffPage;
    private TabletContainerViews tabletContainerViews;
    private View viewContainer;
    private ViewPager pager;
    private TabLayout dots;

    /**
     * The order of lookups does not change the results, since each one reads the same root. A
     * missing id leaves its field null, and a cast view throws ClassCastException if its id
     * belongs to another view type.
     */
    public RemoteScreenViews(View rootView) {
        toolbarViews = new ToolbarViews(rootView);
        errorViews = new ErrorViews(rootView);
        contentViews = new ContentViewsImpl(rootView);
        connectingPage = rootView.findViewById(R.id.connecting_page);
        boxName = (CustomTextView) rootView.findViewById(R.id.name_tv_box);
        powerOffPage = rootView.findViewById(R.id.power_off_page);
        tabletContainerViews = new TabletContainerViews(rootView);
        viewContainer = rootView.findViewById(R.id.view_container);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        dots = (TabLayout) rootView.findViewById(R.id.dots);
    }

    public View getConnectingPage() {
        return connectingPage;
    }

    public TabletContainerViews getTabletContainerViews() {
        return tabletContainerViews;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public View getPowerOffPage() {
        return powerOffPage;
    }

    public ErrorViews getErrorViews() {
        return errorViews;
    }

    public ContentViews getContentViews() {
        return contentViews;
    }

    public TabLayout getDots() {
        return dots;
    }

    public ToolbarViews getToolbarViews() {
        return toolbarViews;
    }

    public CustomTextView getBoxName() {
        return boxName;
    }

    public ViewPager getPager() {
        return pager;
    }
}
