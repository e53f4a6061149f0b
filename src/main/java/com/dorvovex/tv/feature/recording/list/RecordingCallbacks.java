/*
 * Turns events from the recording list's rows into actions on the adapter and the activity.
 * Refresh requests go to the adapter's list listener, episode and series requests go to the
 * activity's content router, and tab changes rebuild the adapter's rows for the chosen season. It
 * reads and writes the adapter's package-level state (selected tab, expanded flag, series, rows)
 * directly, so it acts on the adapter it was built with.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;

import java.util.List;

/**
 * A concrete implementation of the AdapterCallbacks interface.
 */
class RecordingCallbacks implements RecordingListAdapter.AdapterCallbacks {

    final RecordingListAdapter.RetryCallback retryCallback;
    final RecordingListAdapter list;
    final RecordingListAdapter.SelectionCallback selectionCallback;
    final MainActivity activity;

    RecordingCallbacks(RecordingListAdapter list, RecordingListAdapter.SelectionCallback selectionCallback, MainActivity activity,
                       RecordingListAdapter.RetryCallback retryCallback) {
        this.list = list;
        this.selectionCallback = selectionCallback;
        this.activity = activity;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onRequestRefresh() {
        // The adapter's listener is read at call time, so setListener must have run before a
        // refresh is requested.
        list.listener.onRefresh();
    }

    @Override
    public View.OnClickListener createClickListener(RecordingListItem recording) {
        return new RecordingPlayClickListener(activity, recording, true);
    }

    @Override
    public void onPlaybackRequested(Recording recorded, ProgramInfo channel) {
        // With a null recording an empty Series is still routed, and the channel language is set
        // only when a channel is given.
        Series item = new Series();
        if (recorded != null) {
            item = CatalogItemMapper.fromRecording(recorded);
        }
        if (channel != null) {
            item.setChannelLanguage(channel.getLanguage());
        }
        list.activity.getContentRouter().showSeries(item);
    }

    @Override
    public void onEpisodeAction(RecordingListItem item) {
        // Finished recordings open the recording detail screen; anything else opens the plain
        // detail screen.
        if (item.isFinished()) {
            list.activity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingEntry(item));
        } else {
            list.activity.getContentRouter().showDetail(ItemMapper.fromRecordingEntry(item));
        }
    }
    @Override
    public void onTabSelected(String value) {
        // Tab ids are numeric strings such as "-1", "-2" or "3"; a non-numeric id throws
        // NumberFormatException.
        int season = Integer.valueOf(value);

        if (list.selectedTab != season) {
            list.selectedTab = season;
            List<RecordingListItem> items = list.buildItems(list.series.getEvents(), list.selectedTab, list.expanded);
            list.syncItems(items, list.items4);

            // findDefault reads the adapter's rows after syncItems has been given the new list and
            // the current rows.
            RecordingListItem recordingListItem = list.findDefault();
            // View type 0 is a regular recording row
            boolean hasSeries = recordingListItem.getListItemType() == 0 && recordingListItem.getBroadcastId() != null && !recordingListItem.getBroadcastId()
                    .isEmpty();

            // Row 0 is the info header only when not expanded, so it is redrawn then to show the
            // new default item.
            if (hasSeries && !list.expanded) {
                list.notifyItemChanged(0);
            }

            // Placeholder defaults and real recordings go to the list listener as the item to act
            // on, while the selection callback hears only about real recordings.
            if (recordingListItem.getListItemType() == 4 || recordingListItem.getListItemType() == 5
                    || (hasSeries && list.listener != null)) {
                list.listener.onItemAction(list.findDefault());
            } 
            if (hasSeries && selectionCallback != null) {
                selectionCallback.onSelected(list.findDefault());
            }
        }

        // Runs even when the same tab is picked again.
        activity.getNavigation().setVisible(true);
    }

    @Override
    public void onCancel() {
        retryCallback.onRetry();
    }
}
