/*
 * Connects list adapter events to the downloads screen. A selection change writes the selected
 * count and enables delete only when at least one item is selected. A long press selects that item
 * and opens the delete confirmation. Each item gets a ContentLicenseButton as its click listener.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

import com.dorvovex.tv.playback.drm.ContentLicenseButton;

class DownloadsAdapterCallbacks implements DownloadListAdapter.ItemListener {
    final DownloadsFragment owner;

    DownloadsAdapterCallbacks(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged() {
        int selectedCount = owner.listAdapter.getSelectedCount();
        owner.views.selectionCountText.setText(String.valueOf(selectedCount));
        if (selectedCount > 0) {
            owner.views.deleteImage.setEnabled(true);
        } else {
            owner.views.deleteImage.setEnabled(false);
        }
    }

    @Override
    public void onItemLongClick(DownloadItem item) {
        item.setSelected(true);
        owner.deleteSelected();
    }

    @Override
    public View.OnClickListener getClickListener(DownloadItem item) {
        return new ContentLicenseButton(owner.mainActivity, item, false);
    }

    @Override
    public void onItemClick(DownloadItem item) {
        // Only download states 4 and 5 lead to a cancel request; a click in any other state does
        // nothing.
        if (item.getDownloadState() == 4 || item.getDownloadState() == 5) {
            owner.presenter.cancelDownload(item);
        }
    }
}
