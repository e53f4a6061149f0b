/*
 * Row holder for the season tab strip: bindTabs fills the TabView, routes its events through
 * SeasonTabViewListener, and installs a single attach listener that selects the stored tab when
 * the view is attached. The flags shared with TabAttachListener and TabScrollListener make the
 * initial scroll to a preselected tab happen once.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

import java.util.List;

public class SeasonTabHolder extends RecyclerView.ViewHolder {

    interface TabSelectListener {
        void onTabSelected(int position);
    }

    TabSelectListener listener;

    TabView tabView;

    int selectedPosition;

    boolean bound;

    boolean laidOut;

    private final TabAttachListener attachListener = new TabAttachListener(this);

    SeasonTabHolder(View itemView) {
        super(itemView);
    }

    /**
     * Dispatches a layout pass, then queues a one-shot TabScrollListener to scroll to the
     * position; nothing happens if the observer is no longer alive.
     */
    final void scrollToTab(int position) {
        ViewTreeObserver observer = tabView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.dispatchOnGlobalLayout();
            observer.addOnGlobalLayoutListener(new TabScrollListener(this, observer, position));
        }
    }

    public void bindTabs(int selectedPosition, List<TabItem> tabs) {
        tabView = (TabView) itemView.findViewById(R.id.tab_layout);
        bound = true;
        tabView.setListener(new SeasonTabViewListener(this));

        this.selectedPosition = selectedPosition;
        tabView.setItems(tabs);
        // Removing before adding keeps exactly one attach listener registered when the holder is
        // bound again.
        tabView.removeOnAttachStateChangeListener(attachListener);
        tabView.addOnAttachStateChangeListener(attachListener);
    }

    void setListener(SeasonTabHolder.TabSelectListener listener) {
        this.listener = listener;
    }
}
