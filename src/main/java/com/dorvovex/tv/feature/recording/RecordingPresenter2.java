/*
 * Operations the recordings screen calls on its presenter: update and loading control, tab
 * selection by string code, and deleting or updating selected entries with a completion callback.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.recording.model.RetentionInfo;

import java.util.List;

public interface RecordingPresenter2 {

    void resumeUpdates();
    void dispose();
    void stopLoading();
    void startLoading();
    void reloadData();
    void refreshStatus();

    String getSelectedTab();
    void reloadTab(String tabCode);
    void switchTab(String tabCode);
    void deleteRecordings(List<RetentionInfo> selected, RecordingPresenter.CompletionCallback callback);
    void updateRecordings(List<RetentionInfo> selected, RecordingPresenter.CompletionCallback callback);
}
