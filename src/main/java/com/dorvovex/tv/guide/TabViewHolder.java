package com.dorvovex.tv.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * Internal class providing a holder for tab views.
 */
class TabViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stores a currently selected tab id.
     */
    String selectedTab = "";

    /**
     * Tab change listener.
     */
    TabChangeListener listener;

    /**
     * Indicates whether callback for tab change should be suppressed in case tab is initialised.
     */
    boolean suppressCallback;

    /**
     * Tab layout.
     */
    TabView tabView;

    /** Attach listener, registered once on the tab view however often the holder is bound. */
    private final TabAttachListener attachListener = new TabAttachListener(this);

    /**
     * Constructor instance to be invoked to create an object.
     *
     * @param itemView view for episode item.
     */
    TabViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets an instance of tab change listener to observe any change.
     *
     * @param listener instance of tab change listener to be set.
     */
    void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Binds a view holder instance with the given season data.
     *
     * @param series        series details
     * @param selectedTabId id of tab element in the series to be loaded/displayed into the layout
     * @param tabItems      tab items as per the series' seasons
     */
    public void bind(final Series series, String selectedTabId, List<TabItem> tabItems) {
        // The tab view is looked up again on every bind, because the holder may be rebound to new
        // data.
        tabView = (TabView) itemView.findViewById(R.id.tab_layout);

        // Temporarily suppress callback to avoid notifying change:
        suppressCallback = true;

        // Set tab change listener:
        tabView.setListener(new TabSelectionListener(this));

        // Tabs are filled only when G() is true. Otherwise selectedTab and the items keep whatever
        // the previous bind left.
        if (series.hasData()) {
            // Select initial tab:
            selectedTab = selectedTabId;

            // Set tab items to series:
            tabView.setItems(tabItems);

            // The attach listener is replaced, not added again, on every bind that passes the
            // check. It reselects the stored tab when the view is attached.
            tabView.removeOnAttachStateChangeListener(attachListener);
            tabView.addOnAttachStateChangeListener(attachListener);
        }
    }

    /**
     * Classic aspect of tab change listener which is used to observe any tab change activity.
     */
    interface TabChangeListener {
        /**
         * tabId is passed on as a string. TabChangeHandler parses it as an integer, so it must be
         * numeric.
         */
        void onTabChanged(String tabId);
    }
}
