/*
 * Turns a Broadcast card into its click action: either a direct listener chosen by domain type, or
 * a deferred RecordingClickListener that later calls back into dispatchClick. From there,
 * dispatchClick branches by domain type and then by kind to the activity's content router. The
 * tracking flag is fixed at construction and decides whether the click paths post their event-bus
 * events first.
 */
package com.dorvovex.tv.widget.card;

import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.playback.drm.ContentLicenseButton;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHelper;
import com.dorvovex.tv.model.ExpiredEvent;
import com.dorvovex.tv.model.FailedEvent;
import com.dorvovex.tv.model.HiddenEvent;
import com.dorvovex.tv.model.IdleEvent;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.launch.DefaultContentLoader;
import com.dorvovex.tv.launch.DefaultItemOpener;

public class ClickListenerFactory {
    private MainActivity activity;
    /**
     * When true, the click paths post ExpiredEvent, FailedEvent, HiddenEvent or IdleEvent before
     * navigating; the one-argument constructor leaves it false.
     */
    private boolean tracking;

    public ClickListenerFactory(MainActivity activity) {
        this.activity = activity;
    }

    public ClickListenerFactory(MainActivity activity, boolean tracking) {
        this.activity = activity;
        this.tracking = tracking;
    }

    /**
     * Domain type 1 plays a season item, 2 chooses between recording and channel playback, 10
     * plays a recording and 100 opens a downloaded bookmark; any other type gives null. The
     * duration argument is the position passed to createClickListener.
     */
    private View.OnClickListener buildClickListener(Broadcast broadcast, String source, int duration) {
        switch (broadcast.getDomainType()) {
            case 1:
                return new RecordingPlaybackHelper(activity, ItemMapper.fromSeasonItem(broadcast), true, source, duration);
            case 2:
                // A finished recording event is played as a recording only while SessionExpiry is
                // inactive; otherwise, or with no recording event, the channel handler is used.
                if (!SessionExpiry.isActive() && broadcast.getRecordingEvent() != null && broadcast.getRecordingEvent().isFinished()) {
                    return new RecordingPlayClickListener(activity, RecordingItemMapper2.buildChannelItem(broadcast), true, source, tracking);
                }
                return new RecordingPlaybackHandler(activity, ChannelMapper.fromChannel(broadcast), tracking, true, source);
            case 10:
                // The series id is copied from the recording event onto the broadcast before
                // mapping, so the built channel item carries it.
                broadcast.setSeriesId(broadcast.getRecordingEvent().getSeriesId());
                return new RecordingPlayClickListener(activity, RecordingItemMapper2.buildChannelItem(broadcast), true, source);
            case 100:
                DownloadItem download = new DownloadItem(ServiceLocator.bookmarkService.getItemById(broadcast.getId()));
                return new ContentLicenseButton(activity, download, false);
            default:
                return null;
        }
    }

    /**
     * A new opener and loader are built on every click, and the loader gets the whole broadcast.
     */
    private void openItem(Broadcast broadcast) {
        DefaultItemOpener itemOpener = new DefaultItemOpener(activity);
        DefaultContentLoader contentLoader = new DefaultContentLoader(itemOpener);
        contentLoader.load(broadcast);
    }

    /**
     * Kind 5 opens recording detail after copying the series id from the recording event, kind 6
     * opens the recording series, and other kinds do nothing.
     */
    private void handleStatusAction(Broadcast pageItem, int position) {
        switch (pageItem.getKind()) {
            case 5:
                pageItem.setSeriesId(pageItem.getRecordingEvent().getSeriesId());
                activity.getContentRouter().showRecordingDetail(pageItem, false, position);
                break;
            case 6:
                activity.getContentRouter().showRecordingSeries(pageItem.getUiRecording());
                break;
            default:
                break;
        }
    }

    // called by RecordingClickListener when a deferred click is handled
    void dispatchClick(Broadcast broadcast, int position, String sourcePath) {
        // Domain types 2 and 10 pass position -1 on to the router; types 1 and 10 go on to branch
        // by kind; unlisted types are ignored.
        switch (broadcast.getDomainType()) {
            case 1:
                scheduleRecording(broadcast, position);
                break;
            case 2:
                startPlayback(broadcast, -1L);
                break;
            case 4:
                openItem(broadcast);
                break;
            case 6:
                handleMenuAction(broadcast);
                break;
            case 8:
                openSection(broadcast.getId(), sourcePath);
                break;
            case 10:
                handleStatusAction(broadcast, -1);
                break;
            default:
                break;
        }
    }

    /**
     * ExpiredEvent is posted whatever the kind, but only kinds 5, 8, 18 and 20 are routed.
     */
    private void startPlayback(Broadcast page, long position) {
        if (tracking) ((Application) activity.getApplication()).getEventBus().post(new ExpiredEvent(page));

        switch (page.getKind()) {
            case 5:
            case 8:
            case 18:
            case 20:
                // This is the same test as in buildClickListener, applied here to choose between
                // recording detail and normal detail.
                if (!SessionExpiry.isActive() && page.getRecordingEvent() != null && page.getRecordingEvent().isFinished()) {
                    activity.getContentRouter().showRecordingDetail(page, false, position);
                } else {
                    activity.getContentRouter().showDetail(page, false, position);
                }
                break;
        }
    }

    private void openSection(String sectionId, String sourceTag) {
        activity.getContentRouter().showWorld(sectionId, sourceTag);
    }

    /**
     * Kind 6 opens a series, and posts its event, only when the id is non-empty.
     */
    private void handleMenuAction(Broadcast menu) {
        switch (menu.getKind()) {
            case 9:
                if (tracking) ((Application) activity.getApplication()).getEventBus().post(new FailedEvent(menu));
                activity.getContentRouter().showParticipant(menu);
                break;
            case 6:
                String seriesId = menu.getId();
                if (seriesId != null && !seriesId.isEmpty()) {
                    if (tracking) ((Application) activity.getApplication()).getEventBus().post(new HiddenEvent(menu));
                    Series series = CatalogItemMapper.fromChannelInfo(menu);
                    activity.getContentRouter().showSeries(series);
                }
                break;
            default:
        }
    }

    /**
     * Kind 18 goes to sport detail and any kind other than 6 or 7 goes to VOD detail, both
     * returning early. Kinds 6 and 7 build a stub Broadcast with id, season and title for the VOD
     * series screen.
     */
    private void scheduleRecording(Broadcast broadcast, int position) {
        // Only IdleEvent depends on tracking; the Info event is posted on every call.
        if (tracking) ((Application) activity.getApplication()).getEventBus().post(new IdleEvent(broadcast));
        ((Application) activity.getApplication()).getEventBus().post(new Info());

        Broadcast event = new Broadcast();

        switch (broadcast.getKind()) {
            case 6:
                break;
            case 7:
                // A season starts from its own number, which is replaced when it is 0 and the id
                // has a digit or capital letter, then S, then a digit.
                event.setSeasonNumber(broadcast.getSeasonNumber());

                //  derive the season number from the id when it is missing
                if (broadcast.getSeasonNumber() == 0 && broadcast.getId().matches(".*[\\dA-Z]S\\d.*")) {
                    // Example: "ABC1S2E3" splits on S into "ABC1" and "2E3", and the id ends in
                    // digit, E, digits, so the text before E gives season 2. For "ABC1S2" the
                    // whole last part "2" is parsed. A last part such as "2X" makes parseInt throw
                    // NumberFormatException.
                    String[] parts = broadcast.getId().split("S");
                    String seasonPart = parts[parts.length - 1];
                    event.setSeasonNumber(Integer.parseInt(broadcast.getId().matches(".*\\dE\\d+") ? seasonPart.substring(0, seasonPart.indexOf("E")) : seasonPart));
                }
                break;
            case 18:
                activity.getContentRouter().showSportDetail(broadcast);
                return;
            default:
                activity.getContentRouter().showVodDetail(broadcast, false, -1L, position);
                return;
        }

        // A series item (kind 6) is the series itself; a season names its series.
        event.setId(broadcast.getKind() == 6 ? broadcast.getId() : broadcast.getSeriesId());

        // With no series id, the id is cut at its last S, so "ABC1S2E3" gives "ABC1".
        if (broadcast.getSeriesId() == null && broadcast.getId().matches(".*[\\dA-Z]S\\d.*")) {
            //  get last index of S, ignore season number and episode number
            event.setId(broadcast.getId().substring(0, broadcast.getId().lastIndexOf("S")));
        }
        event.setTitle(broadcast.getTitle());
        activity.getContentRouter().showVodSeries(event, position);
    }

    public View.OnClickListener createClickListener(Broadcast broadcast, boolean playable, String sourcePath) {
        return createClickListener(broadcast, playable, sourcePath, 0);
    }

    /**
     * A direct listener is returned only for playable cards, and not on a large screen with a
     * screen reader on; every other click is deferred with the same source and position.
     */
    public View.OnClickListener createClickListener(Broadcast broadcast, boolean playable, String sourcePath, int position) {
        if (playable && (!DeviceInfo.isLargeScreen() || !DeviceInfo.isScreenReaderEnabled(activity))) {
            return buildClickListener(broadcast, sourcePath, position);
        } else {
            return new RecordingClickListener(this, sourcePath, broadcast, position);
        }
    }
}
