/*
 * Enters edit mode and records an "edit" navigation state only when the list has items; with an
 * empty adapter the click does nothing.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class EditClickListener implements View.OnClickListener {
    final DownloadsFragment owner;

    EditClickListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listAdapter.getItemCount() > 0) {
            owner.setEditMode(true);
            NavigationTracker.getInstance().trackState("edit", "downloads", null);
        }
    }
}
