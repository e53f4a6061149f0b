/*
 * Looks up the worlds screen's views by id once from the inflated root and hands them out through
 * getters, so the fragment and its listener classes share the same view references. A field stays
 * null if its id is absent, since findViewById then returns null.
 */
package com.dorvovex.tv.worlds;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

public class WorldsViewHolder {


    public ImageView getBackButton() {
        return backButton;
    }

    private ImageView backButton;

    public TabView getTabView() {
        return tabView;
    }

    private TabView tabView;
    private RecyclerView bannerList;
    private NestedScrollView scrollContainer;
    private ImageView expandedImage;
    private RelativeLayout coordinator;

    /**
     * Returned by getToolbar; ToolbarScrollListener resizes its layout height and
     * updateToolbarOnScroll recolors it.
     */
    private RelativeLayout toolbarContainer;

    /**
     * baseView is the root that WorldsFragment inflates from R.layout.fragment_worlds.
     */
    public WorldsViewHolder(View baseView) {
        this.tabView = baseView.findViewById(R.id.worlds_tab_view);
        this.toolbarContainer = baseView.findViewById(R.id.container_toolbar);
        this.expandedImage = baseView.findViewById(R.id.expandedImage);
        this.backButton = baseView.findViewById(R.id.button_toolbar_back);
        this.bannerList = baseView.findViewById(R.id.banner_list);
        this.coordinator = baseView.findViewById(R.id.coordinator);
        this.scrollContainer = baseView.findViewById(R.id.scroll_container);

    }

    public RelativeLayout getToolbar() {
        return toolbarContainer;
    }

    /**
     * BannerBindRunnable paints this layout with the world's color.
     */
    public RelativeLayout getCoordinator() {
        return coordinator;
    }

    public ImageView getExpandedImage() {
        return expandedImage;
    }

    public RecyclerView getBannerList() {
        return bannerList;
    }

    public NestedScrollView getScrollContainer() {
        return scrollContainer;
    }

}
