/*
 * Row holder for the tab strip. bindTabs gives the TabView a TabSelectionListener. On a full bind
 * it also sets the items, the selected id and a TabAttachListener that reselects that id on
 * attach. selectedTab and ignoreSelection are shared with both listeners.
 */
package com.dorvovex.tv.feature.recording.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

import java.util.List;

class TabsViewHolder extends RecyclerView.ViewHolder {
    boolean ignoreSelection;
    String selectedTab = "";
    TabView tabView;
    private View.OnAttachStateChangeListener attachListener;

    TabsViewHolder(@NonNull final View itemView) {
        super(itemView);
    }


    /**
     * Searches by id: with ids a, b and c, selectedTab b gives 1 and an unknown id gives 0, the
     * first tab. Each tab id must be non-null.
     */
    int indexOfSelectedTab(final List<TabItem> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equals(this.selectedTab)) {
                return i;
            }
        }
        return 0;
    }

    public void bindTabs(final String selectedTab, final List<TabItem> tabs, final boolean onlyForStyling, final RecordingListAdapter.AdapterCallbacks listener) {
        this.tabView = this.itemView.findViewById(R.id.tab_layout);

        // Set before the listener is attached so the first selection event after binding is not
        // forwarded.
        this.ignoreSelection = true;

        this.tabView.setListener(new TabSelectionListener(this, listener));
        if (!onlyForStyling) {
            this.selectedTab = selectedTab;
            this.tabView.setItems(tabs);
            // The old attach listener is removed first, so a rebound view keeps one, tied to the
            // current tabs.
            if (this.attachListener != null) {
                this.tabView.removeOnAttachStateChangeListener(this.attachListener);
            }
            this.attachListener = new TabAttachListener(this, tabs);
            this.tabView.addOnAttachStateChangeListener(this.attachListener);
        }
    }
}
