/*
 * Handles a tap on a row. In selection mode it flips the row's checkbox, which updates the item
 * through SelectionChangeListener; otherwise it reports the tap via onItemClick. The mode is fixed
 * when the row is bound.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DownloadViewHolder holder;
    final boolean selectionMode;
    final DownloadItem item;
    final DownloadListAdapter.ItemListener listener;

    ItemClickListener(DownloadViewHolder downloadViewHolder, boolean selectionMode, DownloadItem item, DownloadListAdapter.ItemListener listener) {
        this.holder = downloadViewHolder;
        this.selectionMode = selectionMode;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(selectionMode) {
            holder.selectionCheckBox.setChecked(!item.isSelected());
        } else {
            listener.onItemClick(item);
        }
    }
}
