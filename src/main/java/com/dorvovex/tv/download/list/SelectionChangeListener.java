/*
 * Copies the row checkbox's state into the bound item's selected flag and then tells the listener,
 * so selection counts read from the adapter already include the change.
 */
package com.dorvovex.tv.download.list;

import android.widget.CompoundButton;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadViewHolder holder;
    final DownloadItem item;
    final DownloadListAdapter.ItemListener listener;

    SelectionChangeListener(DownloadViewHolder holder, DownloadItem item, DownloadListAdapter.ItemListener listener) {
        this.holder = holder;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setSelected(isChecked);
        listener.onSelectionChanged();
    }
}
