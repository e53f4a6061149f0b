/*
 * Adapter selection callback that first makes the chosen item's broadcast the presenter's current
 * one, then lets the fragment's handleItemAction react to the item.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.feature.recording.RecordingListItem;

class ItemSelectionCallback implements RecordingListAdapter.SelectionCallback {

    final RecordingSeriesFragment fragment;

    ItemSelectionCallback(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(RecordingListItem item) {
        fragment.presenter.setCurrentBroadcast(item.getBroadcastId());
        fragment.handleItemAction(item);
    }
}
