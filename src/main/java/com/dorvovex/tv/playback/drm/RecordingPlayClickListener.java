/*
 * Starts a recorded broadcast, using RecordingPlayerPolicy as its guard and the broadcast id as
 * the mini-player key. A non -1 offset is shifted by the recording's start padding, except on the
 * flagged path coming from the mini player. The mini player keeps playback when
 * shouldDeferPlayback says so; otherwise the recording detail or the recording player opens. Every
 * path runs postExpiredEvent, which posts an ExpiredEvent on the application event bus only when
 * forceStart is set.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.ExpiredEvent;

public class RecordingPlayClickListener extends BasePlayClickListener<RecordingListItem> {

    public RecordingPlayClickListener(MainActivity activity, RecordingListItem asset, boolean autoPlay) {
        super(activity, asset, autoPlay);
    }

    public RecordingPlayClickListener(MainActivity activity, RecordingListItem asset, boolean autoPlay, String actionUrl) {
        super(activity, asset, autoPlay, actionUrl);
    }

    public RecordingPlayClickListener(MainActivity activity, RecordingListItem asset, boolean autoPlay, String actionUrl, boolean forceStart) {
        super(activity, asset, autoPlay, actionUrl);
        // forceStart lives in the base class, and only postExpiredEvent reads it.
        this.forceStart = forceStart;
    }

    public RecordingPlayClickListener(MainActivity activity, RecordingListItem asset, boolean autoPlay, boolean isLocked) {
        super(activity, asset, autoPlay, isLocked);
    }


    private void postExpiredEvent(RecordingListItem asset) {
        if (!forceStart)
            return;
        final Broadcast entry = ItemMapper.fromRecordingEntry(asset);
        ((Application) getActivity().getApplication()).getEventBus().post(new ExpiredEvent(entry));
    }


    @Override
    protected PlaybackGuard createPlayerPresenter(RecordingListItem asset) {
        return new RecordingPlayerPolicy(getActivity(), asset);
    }

    @Override
    protected void startAsset(RecordingListItem asset, long offset) {
        // -1 means no position and stays as is. Other offsets move past the start padding, with
        // its sign, e.g. 60000 with padding -30000 becomes 30000.
        if (offset != -1) {
            offset += asset.getPaddingStartMillis();
        }
        if (shouldDeferPlayback(offset, asset)) {
            postExpiredEvent(asset);
            return;
        }
        postExpiredEvent(asset);
        getActivity().getContentRouter().showRecordingDetail(ItemMapper.fromRecordingEntry(asset), true, offset);
    }

    @Override
    protected void startAssetWithFlag(RecordingListItem asset, long offset, boolean fromMini) {
        // With fromMini true, as in the base onClick handover, the mini player's position is used
        // unchanged. Otherwise a non -1 offset gets the padding; for example, 60000 with padding
        // 15000 becomes 75000.
        if (!fromMini && offset != -1) {
            offset += asset.getPaddingStartMillis();
        }
        if (shouldDeferPlayback(offset, asset)) {
            postExpiredEvent(asset);
            return;
        }
        postExpiredEvent(asset);
        getActivity().getOrientationHelper().playRecording(asset, offset);
    }

    @Override
    protected String getAssetId() {
        return getAsset().getBroadcastId();
    }
}
