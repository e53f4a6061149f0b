/*
 * Starts deletion of the adapter's current selection when the delete view is clicked, through the
 * owner's confirmation dialog.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final DownloadsFragment owner;

    DeleteClickListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.deleteSelected();
    }
}
