/*
 * Reads the current playback session from playbackService and, based on the kind of its current
 * item, loads the matching channel, recording, EPG item or series item and shows it through the
 * PlayerView. Each load method first checks the item id, then ends its chain in an observer that
 * registers its handle in observerFactory and calls showMedia and showProgress. dispose releases
 * every registered handle. Seeking goes to playbackService.seekTo with a logging callback, and
 * isPlaying reads the player state from the same session.
 */
package com.dorvovex.tv.player.controls;

import c.a.a.b.b_2;
import c.a.i.a_2;

import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.ContentId;

class PlaybackPresenter implements PlaybackController {
    /**
     * Log tag used by PositionSentConsumer.
     */
    static final String TAG = "com.dorvovex.tv.c.h.e.a.l";

    /**
     * Collects the handle each observer receives at subscription; dispose empties it through
     * disposeAll.
     */
    DisposableList observerFactory = new DisposableList();

    PlayerView view;

    PlaybackPresenter(PlayerView view) {
        this.view = view;
    }

    /**
     * The id must be numeric: only blank ids are checked here, so a non-numeric id makes parseInt
     * throw NumberFormatException out of this method.
     */
    private void loadMedia(ContentId item, int position) {
        if (StringUtils.isNullOrBlank(item.getId())) {
            view.showError();
            return;
        }

        int channel = Integer.parseInt(item.getId());

        // ResumeObserver gets the parsed channel number as its second argument and the session
        // start position as its fourth.
        ServiceLocator.channelManager.getChannel(channel)
                .a(new ItemToStreamMapper(this))
                .a(b_2.a())
                .b(a_2.b())
                .a(new ResumeObserver(this, channel, item, position));
    }

    private void loadShow(ContentId item, int position) {
        if (StringUtils.isNullOrBlank(item.getId())) {
            view.showError();
            return;
        }

        ServiceLocator.channelManager.getChannelByUrl(item.getId())
                .a(b_2.a())
                .b(a_2.b())
                .a(new ItemObserver(this, item, position));
    }

    private void loadSeason(ContentId item, int position) {
        if (StringUtils.isNullOrBlank(item.getId())) {
            view.showError();
            return;
        }

        ServiceLocator.recordingManager.getRecordingEvent(item.getId())
                .a(b_2.a())
                .b(a_2.b())
                .a(new ShowObserver(this, item, position));
    }

    private void loadEpisode(ContentId item, int position) {
        if (StringUtils.isNullOrBlank(item.getId())) {
            view.showError();
            return;
        }

        ServiceLocator.epgService.getItemsByIds(item.getId())
                .a(b_2.a())
                .b(a_2.b())
                .a(new EpisodeObserver(this, item, position));
    }

    private void loadChapter(ContentId item, int position) {
        if (StringUtils.isNullOrBlank(item.getId())) {
            view.showError();
            return;
        }

        ServiceLocator.epgService.getSeriesItem(item.getId())
                .a(b_2.a())
                .b(a_2.b())
                .a(new ChapterObserver(this, item, position));
    }

    @Override
    public void loadPlayback() {
        Notification2 notification = ServiceLocator.playbackService.getSession();
        // With no session, no properties or a blank current item, the view shows loading and
        // nothing is requested.
        if (notification == null || notification.getProperties() == null || StringUtils.isNullOrBlank(notification.getProperties().getCurrentItem())) {
            view.showLoading();
            return;
        }

        int position = 0;
        String title = notification.getProperties().getCurrentItem();
        String startPosition = notification.getProperties().getCurrentPosition();
        // A blank position leaves 0, and a non-numeric one makes parseInt throw.
        if (!StringUtils.isNullOrBlank(startPosition)) {
            position = Integer.parseInt(startPosition);
        }

        ContentId item = new ContentId(title);
        String id = item.getId();

        String trailerPostfix = notification.getProperties().getCurrentShape();

        // Strips the suffix (and the "-trailer" marker for trailers) from the id before loading.
        switch (item.getKind()) {
            // For example, with postfix "_HD" an id "abc_HD" becomes "abc" before loadChapter.
            // Kinds other than 1 to 6 match no case, so no load and no view call happen.
            case 2:
                if (!StringUtils.isNullOrBlank(trailerPostfix) && id.endsWith(trailerPostfix)) {
                    item.setId(id.substring(0, id.length() - trailerPostfix.length()));
                }
                loadChapter(item, position);
                break;
            case 1:
                if (!StringUtils.isNullOrBlank(trailerPostfix) && id.endsWith("-trailer")) {
                    item.setId(id.substring(0, id.length() - "-trailer".length() - trailerPostfix.length()));
                }
                loadChapter(item, position);
                break;
            case 4:
                loadEpisode(item, position);
                break;
            case 5:
                loadSeason(item, position);
                break;
            case 6:
                loadShow(item, position);
                break;
            case 3:
                loadMedia(item, position);
                break;
        }
    }

    @Override
    public void sendPosition(int position) {
        // The seek result is only logged by PositionSentConsumer, and nothing here updates the
        // view.
        ServiceLocator.playbackService.seekTo(position).c(new PositionSentConsumer(this, position));
    }

    @Override
    public void dispose() {
        observerFactory.disposeAll();
    }

    @Override
    public boolean isPlaying() {
        Notification2 status = ServiceLocator.playbackService.getSession();
        // True only when the session's player state equals "Playing" exactly, case included.
        return status != null && status.getProperties() != null && !StringUtils.isNullOrBlank(status.getProperties().getPlayerState()) && status.getProperties().getPlayerState().equals("Playing");
    }
}
