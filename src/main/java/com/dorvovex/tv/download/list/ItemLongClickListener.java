/*
 * Handles a long press on a row. In selection mode it toggles the checkbox, the same as a tap;
 * outside selection mode it reports onItemLongClick.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final DownloadViewHolder holder;
    final boolean selectionMode;
    final DownloadItem item;
    final DownloadListAdapter.ItemListener listener;

    ItemLongClickListener(DownloadViewHolder holder, boolean selectionMode, DownloadItem item, DownloadListAdapter.ItemListener listener) {
        this.holder = holder;
        this.selectionMode = selectionMode;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        if(selectionMode) {
            holder.selectionCheckBox.setChecked(!item.isSelected());
        } else {
            listener.onItemLongClick(item);
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
