/*
 * Finds the neighbouring episodes of the current recording for the player's controls. Every lookup
 * goes through RecordingStatus.loadRecording with an observer, a target episode number one above
 * or below content's, the single cache this controller owns, and content. For episode 5,
 * updateControls, prepareView and the next button ask for 6, while updateOverlay and the previous
 * button ask for 4; episode 1 gives a previous target of 0.
 */
package com.dorvovex.tv.recording.player;

import a.b.h.i.r;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.model.AccountHolder;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.playback.controls.BasePlayer;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;

class RecordingPlaylistController extends BasePlayer<RecordingListItem, RecordingListItem> {
    /**
     * One cache per controller, passed to every lookup, so next and previous results for this
     * recording share it.
     */
    private r<RecordingListItem> cache = new r<>();

    RecordingPlaylistController(MainActivity activity, RecordingListItem startItem, PlayerViewHolder overlay) {
        super(activity, startItem, overlay);
    }

    @Override
    public void updateControls(boolean prepare, boolean recoveryClicks) {
        // The third observer argument is true for lookups of the next episode and false for the
        // previous one.
        RecordingStatus.loadRecording(createEpisodeObserver(prepare, recoveryClicks, true),
                content.getEpisodeNumber() + 1, cache, content);
    }

    @Override
    public boolean isPlaying() {
        // True only for an item with a series id and an episode number above 0; episode 0 is
        // treated as having no episode, as it is in RecordingInfoBinder.
        return content.getSeriesId() != null && content.getEpisodeNumber() > 0;
    }

    @Override
    protected boolean canPlay(RecordingListItem item) {
        // Items without a broadcast id are refused; that id is the stream id RecordingMediaItem
        // returns.
        return item != null && item.getBroadcastId() != null;
    }

    @Override
    protected void onItemStarted(RecordingListItem item) {
        Application app = (Application) activity.getApplication();
        // Each started item is mapped to a Broadcast, wrapped in an AccountHolder and posted on
        // the application's event bus.
        app.getEventBus().post(new AccountHolder(ItemMapper.fromRecordingEntry(item)));
    }

    @Override
    public void updateOverlay(boolean prepare, boolean recoveryClicks) {
        RecordingStatus.loadRecording(createEpisodeObserver(prepare, recoveryClicks, false),
                content.getEpisodeNumber() - 1, cache, content);
    }

    @Override
    public void prepareView() {
        RecordingStatus.loadRecording(createStreamObserver(),
                content.getEpisodeNumber() + 1, cache, content);
    }

    @Override
    public void enterFullscreen() {
        RecordingStatus.loadRecording(createButtonObserver(overlay.getJumpNextButton(), "next-asset"),
                content.getEpisodeNumber() + 1, cache, content);
        RecordingStatus.loadRecording(createButtonObserver(overlay.getJumpPrevButton(), "previous-asset"),
                content.getEpisodeNumber() - 1, cache, content);
    }
}
