/*
 * Routes a tap on a row's download-again button to the list's item listener, passing the item the
 * row was bound to; this is the same callback a plain row tap reaches.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

class DownloadAgainClickListener implements View.OnClickListener {
    final DownloadViewHolder holder;
    final DownloadListAdapter.ItemListener listener;
    final DownloadItem item;

    DownloadAgainClickListener(DownloadViewHolder downloadViewHolder, DownloadListAdapter.ItemListener listener, DownloadItem item) {
        this.holder = downloadViewHolder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(item);
    }
}
