/*
 * Shows one world: a tab strip of worlds, a collapsing header with a cover image, and a vertical
 * banner list. The view holder, adapter, listeners and WorldsPresenter are created once and reused
 * on later view builds. The presenter fills the tabs, header and banners back through WorldsView.
 * Scroll listeners on the scroll container resize the header and call updateToolbarOnScroll to
 * fade it. The helper classes in this package read viewHolder, presenter, selectedWorld and the
 * toolbar bounds directly.
 */
package com.dorvovex.tv.worlds;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.BaseTrackedFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.home.BannerAdapter;
import com.dorvovex.tv.widget.ScrollNavigationListener;
import com.dorvovex.tv.widget.WrapContentLinearLayoutManager;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

@TrackedPage("world")
public class WorldsFragment extends BaseTrackedFragment implements WorldsView {
    private static final String KEY_WORLD_SELECTED = "key_world_selected";
    private static final String KEY_WORLDS_BANNER_ID = "key_worlds_banner_id";

    private BannerAdapter adapter;

    private String bannerId;

    private View rootView;
    WorldsViewHolder viewHolder;
    WorldsPresenterContract presenter;

    /**
     * Tab style while the header is expanded. showWorld replaces it with a non-blank world name,
     * and updateToolbarOnScroll uses "collapsed" instead once past 50 percent.
     */
    private String tabTheme = "bright";

    /**
     * Id of the current world, taken from the arguments or set by TabSelectListener; it is also
     * the tracking subsection.
     */
    String selectedWorld;

    /**
     * Toolbar height bounds in pixels, read when the view is built; the minimum fits the back icon
     * plus the tab strip.
     */
    int minToolbarHeight;
    int maxToolbarHeight;

    private ScrollNavigationListener tabScrollListener;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;


    /**
     * Turns the tab strip's bottom edge into a collapse percent between the two bounds and fades
     * by it. Example: min 200, max 400 and bottom 250 give value 50, range 200 and percent 100 -
     * 25 = 75. That yields background alpha 191, cover alpha 0.25 and, since 75 > 50, the
     * collapsed tab style and the arrow_back icon.
     */
    final void updateToolbarOnScroll() {
        int tabMin, tabMax;

        int toolbarBottom = viewHolder.getTabView().getBottom();

        tabMin = minToolbarHeight;
        tabMax = maxToolbarHeight;

        int value = toolbarBottom - tabMin;
        int range = tabMax - tabMin;

        // 0 when the toolbar is fully expanded, 100 when it is collapsed
        int percent = 100 - ((value * 100) / range);

        // White is set on every call because ToolbarScrollListener makes the background
        // transparent at full height.
        viewHolder.getToolbar().setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.white));
        viewHolder.getToolbar().getBackground().setAlpha((255 * percent) / 100);
        viewHolder.getExpandedImage().setAlpha(((float) (100 - percent)) / 100f);

        if (percent > 50) {
            viewHolder.getTabView().setTabStyle(mainActivity, "collapsed");
            viewHolder.getBackButton().setImageDrawable(mainActivity.getDrawable(R.drawable.arrow_back));
        } else {
            viewHolder.getTabView().setTabStyle(mainActivity, tabTheme);
            viewHolder.getBackButton().setImageDrawable(mainActivity.getDrawable(R.drawable.arrow_back_white));
        }

    }

    public static WorldsFragment newInstance(String worldId, String bannerId) {
        Bundle b = new Bundle();
        b.putString(KEY_WORLD_SELECTED, worldId);
        b.putString(KEY_WORLDS_BANNER_ID, bannerId);
        WorldsFragment f = new WorldsFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Dispatches a global layout, then registers ScrollToPositionListener so the scroll runs on a
     * later layout pass; nothing happens if the observer is no longer alive.
     */
    private void scrollToTab(int index) {
        if (viewHolder.getTabView().getViewTreeObserver().isAlive()) {
            viewHolder.getTabView().getViewTreeObserver().dispatchOnGlobalLayout();
            viewHolder.getTabView().getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToPositionListener(this, index));
        }
    }

    /**
     * Releases the presenter's work and unregisters both scroll listeners; the null checks let
     * this run even if the view was never built.
     */
    @Override
    public void Da() {
        super.Da();

        if (presenter != null)
            presenter.dispose();

        if (viewHolder != null && viewHolder.getScrollContainer() != null) {
            if (tabScrollListener != null)
                viewHolder.getScrollContainer().getViewTreeObserver().removeOnScrollChangedListener(tabScrollListener);

            if (scrollListener != null)
                viewHolder.getScrollContainer().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return selectedWorld;
    }

    /**
     * Setting the inherited tracked flag makes a(View, Bundle) reattach the adapter and layout
     * manager once.
     */
    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        tracked = true;
    }

    /**
     * Toolbar bounds and arguments are read on every call. The root view, adapter, view holder
     * with its listeners, and presenter are created only while null, so later calls reuse them. A
     * new presenter immediately loads the tabs and the selected world.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        maxToolbarHeight = mainActivity.getResources().getDimensionPixelSize(R.dimen.world_height);
        // Example: a 48 px back icon plus 56 px tabs give a 104 px minimum.
        minToolbarHeight = mainActivity.getResources().getDimensionPixelSize(R.dimen.back_icon_height) + mainActivity.getResources().getDimensionPixelSize(R.dimen.tab_height);

        selectedWorld = getArguments().getString(KEY_WORLD_SELECTED);
        bannerId = getArguments().getString(KEY_WORLDS_BANNER_ID);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_worlds, container, false);
        }

        if (adapter == null) {
            adapter = new BannerAdapter();
            adapter.setItemClickListener2(new ClickListenerFactory(mainActivity));
        }

        if (viewHolder == null) {
            viewHolder = new WorldsViewHolder(rootView);
            viewHolder.getBannerList().setAdapter(adapter);
            viewHolder.getBannerList().setLayoutManager(new WrapContentLinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));

            viewHolder.getBackButton().setOnClickListener(new BackButtonListener(this, "back", "back"));

            tabScrollListener = new ScrollNavigationListener(viewHolder.getScrollContainer());
            viewHolder.getTabView().setListener(new TabSelectListener(this));
            viewHolder.getScrollContainer().getViewTreeObserver().addOnScrollChangedListener(tabScrollListener);

            scrollListener = new ToolbarScrollListener(this);
            viewHolder.getScrollContainer().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }

        if (presenter == null) {
            presenter = new WorldsPresenter(this);
            presenter.loadTabs();
            presenter.loadWorld(selectedWorld);
            onDone();
        }

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        if (tracked) {
            tracked = false;
            viewHolder.getBannerList().setAdapter(adapter);
            viewHolder.getBannerList().setLayoutManager(new WrapContentLinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
            adapter.c();
        }
    }

    /**
     * A null world changes nothing. The view work goes through runOnUiThread because
     * WorldBannerCombiner calls this while building banners. The new tab theme shows at the next
     * updateToolbarOnScroll.
     */
    @Override
    public void showWorld(ScreenResponse world) {
        if (world == null) {
            return;
        }

        if (!StringUtils.isNullOrBlank(world.getName())) {
            tabTheme = world.getName();
        }

        mainActivity.runOnUiThread(new BannerBindRunnable(this, world));
    }

    @Override
    public void showBannerTitle(String title) {
        adapter.setTheme(title);
    }

    @Override
    public void showBanners(List<BannerPresenter> banners) {
        adapter.setBanners(banners);
    }

    /**
     * Creates one TabItem per section, tagged "eng". selectedIndex is the position of the matching
     * id, or 0 if none matches; for example, ids a, b, c with selectedWorld b select index 1. The
     * list must be non-empty, which WorldTabsObserver ensures.
     */
    @Override
    public void showTabs(List<Section> tabItems) {
        int selectedIndex = 0;
        int i = 0;
        List<TabItem> items = new ArrayList<>(new ArrayList<TabItem>());
        for (Section tab : tabItems) {
            items.add(i, new TabItem(tab.getIdentifier(), tab.getSubtitle(), "eng"));

            if (tab.getIdentifier().equals(selectedWorld)) {
                selectedIndex = i;
            }

            i++;
        }

        viewHolder.getTabView().setItems(items);
        viewHolder.getTabView().getItemList().get(selectedIndex).setEnabled(true);
        viewHolder.getTabView().getTabAt(selectedIndex).select();

        scrollToTab(selectedIndex);
    }

}
