/*
 * Save button handler in edit mode: it stores the edited order, leaves edit mode and tracks the
 * save.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class SaveClickListener implements View.OnClickListener {

    final NavigationMoreFragment fragment;

    SaveClickListener(NavigationMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Negative extra rows are already filtered out by getItemIds, so only real ids are stored.
        fragment.savedOrder = fragment.adapter.getItemIds();
        fragment.mainActivity.getNavigation().saveMenuOrder(fragment.savedOrder);
        // Must follow the savedOrder update, because setEditMode rebuilds the read-mode list from
        // it.
        fragment.setEditMode(false);
        NavigationTracker.getInstance().trackState("edit-navigation-save", "more", null);
    }
}
