/*
 * Coordinates loading for the recording screen. Each request is a chain built from ServiceLocator
 * services that ends in an observer object constructed with this presenter. The fields are
 * package-private, so those observer classes in this package can reach the view, filter,
 * lastUpdate, recordings and subscriptions. startLoading, reloadData and refreshStatus all go
 * through loadRecordings with different filter, force and cache flags. switchTab only records the
 * tab, while reloadTab performs its load. stopLoading registers a manager listener that dispose
 * later clears.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

import java.util.List;
import java.util.Map;

public class RecordingPresenter implements RecordingPresenter2 {

    static final String TAG = "com.dorvovex.tv.feature.recording.O";
    /**
     * These observers are created once and reused by every load-by-ids and tab load.
     */
    private c.a.o<List<ProgramInfo>> itemsObserver = new GenreListObserver(this);
    private c.a.o<List<Recording>> recordingsObserver = new GenreRecordingsObserver(this);
    private String category;

    RecordingView view;
    RecordingFilterMode filter;
    long lastUpdate;
    List<RecordingSchedule> recordings;
    DisposableList subscriptions = new DisposableList();

    public RecordingPresenter(RecordingView view) {
        this.view = view;
    }

    String titleFor(Map<String, LocalizedTitle> map, String channelId) {
        // Returns the literal "Unknown" when the map has no entry for the channel id.
        if (map.containsKey(channelId)) {
            return map.get(channelId).getTitle();
        }
        return "Unknown";
    }

    final void loadRecordings(RecordingFilterMode filterMode, boolean force, boolean useCached) {
        // The load is skipped only when lastUpdate is newer than the manager's last change, force
        // is false and useCached is false. For example, lastUpdate 200, last modified 150, both
        // flags false returns early, while useCached true loads anyway.
        if ((lastUpdate > ServiceLocator.recordingManager.getLastModified() && !force) && !useCached) {
            return;
        }

        // Stored before loading so that reloadData can repeat the same filter.
        this.filter = filterMode;
        // Device map, session map and recordings are merged by TabsCombiner, and
        // RecordingTabsObserver receives the result together with the filter and force flag.
        c.a.k.a(ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.accountService.fetchSessionMap(),
                ServiceLocator.recordingManager.getRecordings(filterMode, useCached),
                new TabsCombiner(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new RecordingTabsObserver(this, filterMode, force));
    }

    void checkStorage(StorageUsage usage) {
        // Available space below 5 percent, such as 4.9, fetches the subscription for
        // RecordingDeleteObserver. A null usage, or exactly 5.0 or more, only refreshes the list.
        if (usage != null && usage.getAvailablePercentage() < 5.0) {
            ServiceLocator.contentManager.getSubscription()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new RecordingDeleteObserver(this));
        }
        else {
            view.refreshList();
        }
    }
    void loadByIds(List<String> ids) {
        RecordingRepository.loadRecordings(ids)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(itemsObserver);
    }

    private void loadCategory(String category) {

        // The category's recordings, the device map, the current channels and the subscription are
        // merged by RecordingsCombiner into one result for recordingsObserver.
        c.a.k.a(ServiceLocator.recordingManager.findRecordings(category),
                                        ServiceLocator.accountService.fetchDeviceMap(),
                                        ServiceLocator.channelManager.getCurrentChannels(),
                                        ServiceLocator.contentManager.getSubscription(),
                                        new RecordingsCombiner(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(recordingsObserver);
    }

    public interface CompletionCallback {
        void done();
    }

    final void deleteRecordings2(List<RetentionInfo> recordingList, final CompletionCallback done) {
        ServiceLocator.recordingManager.applyRetentionChanges(recordingList)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new RecordingDoneTask(this, done));
    }

    @Override
    public void switchTab(String category) {
        // Only records the tab; loading happens in reloadTab.
        this.category = category;
    }

    @Override
    public void updateRecordings(List<RetentionInfo> recordings, final CompletionCallback callback) {
        // Storage usage is fetched first, and RecordingProgressObserver then handles the retention
        // list and the callback.
        ServiceLocator.recordingManager.getStorageUsage()
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new RecordingProgressObserver(this, recordings, callback));
    }

    @Override
    public void reloadTab(String category) {
        // The Scheduled tab loads all recordings through RecordingsMapper. Other tabs search by
        // category.
        if ("Scheduled".equals(category)) {
            c.a.k.a(ServiceLocator.recordingManager.getAllRecordings(), ServiceLocator.accountService.fetchDeviceMap(), ServiceLocator.channelManager.getCurrentChannels(), new RecordingsMapper(this))
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(recordingsObserver);
        } else {
            // This reassigns the parameter, not the field, so "AllRecordings" is searched as an
            // empty category while getSelectedTab still returns whatever switchTab stored.
            category = "AllRecordings".equals(category)?"":category;
            loadCategory(category);
        }
    }

    @Override
    public void deleteRecordings(List<RetentionInfo> recordings, final CompletionCallback callback) {
        // Sends the batch to applyRecordingBatch, whereas deleteRecordings2 uses
        // applyRetentionChanges.
        ServiceLocator.recordingManager.applyRecordingBatch(recordings)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new RecordingTaskCallback(this, callback, recordings));
    }

    @Override
    public void dispose() {
        if (subscriptions!=null) {
            // Cancels the outstanding subscriptions held in the list, then drops the manager
            // listener that stopLoading set.
            subscriptions.disposeAll();
        }
        ServiceLocator.recordingManager.clearListener();
    }

    @Override
    public void reloadData() {
        // Repeats the last filter with cached data allowed, which also bypasses the freshness
        // check.
        loadRecordings(filter, false, true);
    }

    @Override
    public void stopLoading() {
        ServiceLocator.recordingManager.setListener(new RecordingItemListener(this));
        ServiceLocator.recordingManager.getStorageUsage().a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new ItemLoadObserver(this));
    }

    @Override
    public void startLoading() {
        // Neither forced nor cached, so this returns early when the data is already newer than the
        // manager's last change.
        loadRecordings(RecordingFilterMode.LATEST, false, false);
    }

    @Override
    public void resumeUpdates() {
        ServiceLocator.contentManager.getSubscription().a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new RecordingStatusObserver(this));
    }

    @Override
    public void refreshStatus() {
        // Forcing makes this load the ALL filter even when the data looks current.
        loadRecordings(RecordingFilterMode.ALL, true, false);
    }

    @Override
    public String getSelectedTab() {
        return category;
    }
}
