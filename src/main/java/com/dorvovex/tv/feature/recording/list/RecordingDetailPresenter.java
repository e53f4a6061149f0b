/*
 * Presenter for the recording detail page that starts each repository or manager request and hands
 * the result to one of this package's observer classes. Those observers call back into view,
 * updateSelection, loadRecordings or deleteRecordingsByIds. Each observer adds its disposable to
 * disposables, and dispose() calls disposeAll on that list. lastRefreshTime is set by
 * LoadRecordingObserver and reset by showLoading, and it decides whether a non-forced
 * updateSelection runs.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.base.download.DownloadTracker;
import com.dorvovex.tv.feature.recording.RecordingRepository;

import java.util.ArrayList;
import java.util.List;

public class RecordingDetailPresenter extends DownloadTracker implements RecordingListView {

    static final String TAG8 = "com.dorvovex.tv.feature.recording.b.M";
    RecordingDetailView view;
    long lastRefreshTime;
    private String currentBroadcast;
    DisposableList disposables;



    private c.a.o<List<ProgramInfo>> genreObserver = new LoadGenresObserver(this);


    public RecordingDetailPresenter(final RecordingDetailView view) {
        super(view);
        this.view = view;
        this.disposables=new DisposableList();
    }


    void loadRecordings(final List<String> recordingIds) {
        RecordingRepository.loadRecordings(recordingIds).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(genreObserver);

    }

    void deleteRecordingsByIds(String id, List<RetentionInfo> recordingIds) {
        ServiceLocator.recordingManager.applyRetentionChanges(recordingIds).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new DeleteRecordingSubscriber(this, id));
    }


    @Override
    public void setCurrentBroadcast(String broadcastId) {
        // On the first call currentBroadcast is still null when it is passed to stopTracking.
        stopTracking(currentBroadcast);
        currentBroadcast = broadcastId;
        startTracking(broadcastId);
    }

    @Override
    public void showLoading() {
        // Zero is not greater than any non-negative last-modified time, so the next non-forced
        // updateSelection goes ahead.
        lastRefreshTime = 0;
    }


    @Override
    public void showTabs(final String groupId, final int index, final List<RetentionInfo> items) {
        ServiceLocator.recordingManager.applyRecordingBatch(items).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new BatchDeleteSubscriber(this, index, items, groupId));
    }

    @Override
    public void showItems(final String id, List<RetentionInfo> recordings) {
        // Storage usage is read first; WatchProgressObserver then either deletes directly or
        // checks the subscription.
        ServiceLocator.recordingManager.getStorageUsage().a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new WatchProgressObserver(this, id, recordings));
    }

    @Override
    public void updateSelection(final String groupId, boolean force) {
        // A non-forced call is dropped when the last load is newer than the last modification. For
        // example, a load at 2000 ms and a modification at 1500 ms means the call is skipped.
        if (!force) {
            if (lastRefreshTime > ServiceLocator.recordingManager.getLastModified()) {
                return;
            }
        }

        // The four sources are passed along with RecordingZipFunction, which builds the Recording
        // from the schedule, titles and channels; LoadRecordingObserver receives the result.
        c.a.k.a(ServiceLocator.recordingManager.getRecordingDetails(groupId), ServiceLocator.accountService.fetchDeviceMap(), ServiceLocator.channelManager.getCurrentChannels(), ServiceLocator.contentManager.getSubscription(), new RecordingZipFunction(this))
                .b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new LoadRecordingObserver(this));
    }

    @Override
    public void showError(final String recordingId) {
        // Reuses the batch loader with a one-element list, so results also reach
        // view.showLanguages.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(recordingId);
        loadRecordings(arrayList);
    }


    @Override
    public void showSelection(final String retentionId, final boolean refresh) {
        ServiceLocator.recordingManager.getRecording(retentionId,refresh).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new DeleteRecordingObserver(this));
    }

    @Override
    public void dispose() {
        this.disposables.disposeAll();

    }
}
