package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.widget.customTab.TabItem;

import java.util.List;

/**
 * Defines the required interface methods for viewing recording lists.
 *
 */
public interface RecordingView {

    void showLoading();

    void hideLoading();

    void showContent();

    void showEmpty();

    void showError();

    /**
     * @param recordingList List of recordings to populate recycler view with.
     */
    void showRecordings(List<ProgramInfo> recordingList);

    /**
     * @param recordingList List of filtered recordings.
     * @param selectedFilter Selected filter.
     */
    void showFilteredRecordings(List<Recording> recordingList, RecordingFilterMode selectedFilter);

    /**
     * @param filtersList Contains the list of tabs to be displayed.
     *
     * @param selected Currently displayed tab.
     */
    void showTabs(List<TabItem> filtersList, RecordingFilterMode selected);

    void showNoRecordings();

    /**
     * The presenter calls this when storage usage is null or at least 5% is free (see
     * checkStorage).
     */
    void refreshList();

    void showRefreshing();

    void stopRefreshing();

    void showRetry();
}
