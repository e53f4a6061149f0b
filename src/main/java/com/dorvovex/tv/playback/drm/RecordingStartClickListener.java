/*
 * Starts a recording like RecordingPlayClickListener, but without padding adjustment or expired
 * events. The offset reaches the mini player, the recording detail or the recording player exactly
 * as given. RecordingPlayerPolicy guards the start, and the broadcast id identifies the asset to
 * the mini player.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.app.ItemMapper;

public class RecordingStartClickListener extends BasePlayClickListener<RecordingListItem> {

    public RecordingStartClickListener(MainActivity activity, RecordingListItem asset, boolean show) {
        super(activity, asset, show);
    }

    public RecordingStartClickListener(MainActivity activity, RecordingListItem asset, boolean offer, boolean isLocked) {
        super(activity, asset, offer, isLocked);
    }


    @Override
    PlaybackGuard createPlayerPresenter(RecordingListItem asset) {

        return new RecordingPlayerPolicy(getActivity(), asset);

    }

    @Override
    void startAsset(RecordingListItem asset, long offset) {
        if (shouldDeferPlayback(offset, asset)) {
            return;
        }
        getActivity().getContentRouter().showRecordingDetail(ItemMapper.fromRecordingEntry(asset), true, offset);
    }

    @Override
    void startAssetWithFlag(RecordingListItem asset, long offset, boolean fromMini) {
        // The fromMini flag is not read here, so the mini-player handover and a fresh start take
        // the same path.
        if (shouldDeferPlayback(offset, asset)) {
            return;
        }
        getActivity().getOrientationHelper().playRecording(asset, offset);
    }

    @Override
    protected String getAssetId() {
        return getAsset().getBroadcastId();
    }


}
