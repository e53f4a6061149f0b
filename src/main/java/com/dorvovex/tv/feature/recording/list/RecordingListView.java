/*
 * Declares what the recording list screen must support on top of playback callbacks: loading
 * state, tabs, item lists and selection per uid, error display, the current broadcast and
 * disposal.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.feature.base.download.PlaybackCallback;

import java.util.List;

public interface RecordingListView extends PlaybackCallback {

    /**
     * Moves download tracking from the previous broadcast to this one.
     */
    void setCurrentBroadcast(String broadcastId);

    void showLoading();

    void showTabs(String tab, int size, List<RetentionInfo> series);

    void showItems(String uid, List<RetentionInfo> items);

    void showSelection(String uid, boolean selected);

    void updateSelection(String uid, boolean selected);

    void showError(String s);

    void dispose();
}
