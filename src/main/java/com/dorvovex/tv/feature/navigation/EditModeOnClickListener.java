/*
 * Edit button handler for the More screen, switching it into reorder mode and tracking that
 * action.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class EditModeOnClickListener implements View.OnClickListener {

    final NavigationMoreFragment fragment;

    EditModeOnClickListener(NavigationMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Edit mode also disables the main navigation, so bar clicks are rejected until it ends.
        fragment.setEditMode(true);
        NavigationTracker.getInstance().trackState("edit-navigation", "more", null);
    }
}
