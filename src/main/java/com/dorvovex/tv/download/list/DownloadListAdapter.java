/*
 * Keeps the download rows shown by a RecyclerView. A new list is merged into the current one by
 * equality instead of replacing it wholesale. Each row is bound through DownloadViewHolder with
 * the shared listener and the current selection mode. Selection lives on the items themselves, so
 * the selected-item queries scan the whole list.
 */
package com.dorvovex.tv.download.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

class DownloadListAdapter extends RecyclerView.Adapter {
    private List<DownloadItem> items = new ArrayList<>();
    private boolean selectionMode = false;
    private ItemListener listener;

    /**
     * Callbacks the screen supplies. getClickListener provides the handler for play buttons, and
     * also for taps on completed rows outside selection mode.
     */
    interface ItemListener {
        void onItemClick(DownloadItem item);
        void onItemLongClick(DownloadItem item);
        void onSelectionChanged();
        View.OnClickListener getClickListener(DownloadItem item);
    }

    public DownloadListAdapter(ItemListener listener) {
        this.listener = listener;
    }

    private void insertItem(int position, DownloadItem item) {
        items.add(position, item);
        d(position);
    }

    private void refreshItem(DownloadItem item) {
        c(items.indexOf(item));
    }

    /**
     * Walks the replacement list with its index. An item not yet held (by equals) is inserted at
     * that index, and a held one is refreshed where it sits. Example: held [A, C] with replacement
     * [A, B, C] inserts B at 1 and yields [A, B, C].
     */
    private void addOrRefresh(List<DownloadItem> replacementItems) {
        int position = 0;
        for(DownloadItem item : replacementItems) {
            if(!items.contains(item)) {
                insertItem(position, item);
            } else {
                refreshItem(item);
            }
            position++;
        }
    }

    private void removeMissing(List<DownloadItem> replacementItems) {
        // Runs from the end so that removing an element does not shift the indices still to be
        // visited.
        for(int i = items.size() - 1; i >= 0; i--) {
            if(!replacementItems.contains(items.get(i))) {
                removeItemAt(i);
            }
        }
    }

    private DownloadItem removeItemAt(int position) {
        DownloadItem removedItem = items.remove(position);
        e(position);
        return removedItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removal comes first. When the kept items already follow the replacement order, each insert
     * index then matches its final position.
     */
    void replaceItems(List<DownloadItem> replacementItems) {
        removeMissing(replacementItems);
        addOrRefresh(replacementItems);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        ((DownloadViewHolder)holder).bind(item, listener, selectionMode);
    }

    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    public List<DownloadItem> getSelectedItems() {
        List<DownloadItem> selectedItems = new ArrayList<>();
        for(DownloadItem item : items) {
            if(item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public void selectAll() {
        for(DownloadItem item : items) {
            item.setSelected(true);
        }
        // Rows redraw only in selection mode, because bound checkboxes are visible only then.
        if(selectionMode) {
            notifyDataSetChanged();
        }
    }

    public void deselectAll() {
        for(DownloadItem item : items) {
            item.setSelected(false);
        }
        if(selectionMode) {
            notifyDataSetChanged();
        }
    }
}
