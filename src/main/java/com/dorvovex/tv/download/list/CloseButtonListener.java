/*
 * Dismisses the storage banner: showEmptyList hides it now, and the stored preference makes later
 * showList calls keep it hidden.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

import com.dorvovex.tv.util.AppPreferences;

class CloseButtonListener implements View.OnClickListener {
    final DownloadsFragment owner;

    CloseButtonListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showEmptyList();
        AppPreferences.getInstance().setHideStorageWarning(true);
    }
}
