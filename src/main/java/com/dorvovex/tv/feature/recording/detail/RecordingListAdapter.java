/*
 * Item presenter for RecordingDetailFragment that fills a RecordingGroup's detail view mainly from
 * channel availability and the group's first event. Playback, the click listener and the play
 * button take item.getEvents().get(0) or the group itself and hand off to MainActivity's
 * orientation helper, RecordingStartClickListener or RecordingController. Many content hooks
 * return null, an empty set, false or 0, so the adapter supplies no banner, cast, tags, rating,
 * description, image or assets of its own.
 */
package com.dorvovex.tv.feature.recording.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingStartClickListener;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.data.rating.Rating;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.RecordingGroup;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RecordingListAdapter extends ItemPresenter<Recording, RecordingGroup, Recording> {
    /**
     * Hours and minutes on a 24-hour clock, with a locale built from the app's current language;
     * used for both ends of the time range in buildInfoText.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));

    RecordingListAdapter(Context context, DetailViews views) {
        super(context, views);
    }

    @Override
    public BannerAdapter createBannerAdapter(List list) {
        return null;
    }

    public SpannableStringBuilder buildInfoText(Recording capi) {
        SpannableStringBuilder currSinopsis = new SpannableStringBuilder();

        // Joins the weekday and date from DateUtils, the start and end times and the channel name;
        // for a show from 20:15 to 21:00 the time part reads "20:15 - 21:00", followed by two
        // spaces, a bar, two spaces and the channel name.
        currSinopsis
                .append(DateUtils.formatDate(getContext(), capi.getStartMillis(), "EEE d.M."))
                .append(" ")
                .append(timeFormat.format(capi.getStartMillis()))
                .append(" - ")
                .append(timeFormat.format(capi.getEndMillis()))
                .append("  |  ")
                .append(capi.getChannelName());

        return currSinopsis;
    }

    @Override
    public void startPlayback(long requestedTime, RecordingGroup item, boolean createTwig) {
        MainActivity activity = (MainActivity) getContext();
        // Requires at least one event in the group; the first one, cast to RecordingListItem, is
        // played from requestedTime, and createTwig is ignored.
        activity.getOrientationHelper().playRecording((RecordingListItem) item.getEvents().get(0), requestedTime);
    }

    @Override
    protected void loadImage(RecordingGroup listItem, ImageView image, View container) {
        // The last flag is true only when AppPreferences reports at least one user service.
        RecordingController.getInstance().bindPlayOnTvButton(image, container, 0, AppPreferences.getInstance().getUserServiceCount() > 0, listItem);
    }

    public int getProgressPercent(Recording listItem) {
        // Gives the elapsed share of the broadcast window. For a 60-minute window with 15 minutes
        // left, duration is 3,600,000 ms and diff is 900,000, so the result is (3,600,000 -
        // 900,000) * 100 / 3,600,000 = 75. The result is below 0 before the start and above 100
        // after the end, and a zero-length window throws ArithmeticException from the long
        // division.
        long duration = listItem.getEndMillis() - listItem.getStartMillis();
        long diff = listItem.getEndMillis() - DateUtils.currentTimeMillis();

        return (int)((duration - diff) * 100 / duration);
    }

    @Override
    public AgeRating createArtwork(RecordingGroup listItem) {
        return null;
    }

    @Override
    public CastAndCrewAdapter createDetailItem(RecordingGroup listItem) {
        return null;
    }

    @Override
    public List<String> getTags(RecordingGroup listItem) {
        return null;
    }

    @Override
    public Rating getRating(RecordingGroup listItem) {
        return null;
    }

    @Override
    public String getSubtitle(RecordingGroup listItem) {
        return null;
    }

    @Override
    public String getDescription(RecordingGroup listItem) {
        return null;
    }

    @Override
    public String getThumbnail(RecordingGroup listItem) {
        return null;
    }

    @Override
    public SpannableStringBuilder getDetailText(RecordingGroup listItem) {
        return null;
    }

    @Override
    public Set<Language> getCategories(RecordingGroup listItem) {
        return new HashSet<>();
    }

    @Override
    public boolean isPlayable(RecordingGroup item) {
        return false;
    }

    @Override
    public boolean isDownloadable(RecordingGroup item) {
        return false;
    }

    @Override
    public String getImageUrl(RecordingGroup listItem) {
        return null;
    }

    @Override
    protected View.OnClickListener createClickListener(RecordingGroup item) {
        // Like startPlayback, this takes the group's first event, so it needs a non-empty event
        // list.
        return new RecordingStartClickListener((MainActivity) getContext(), (RecordingListItem) item.getEvents().get(0), false, true);
    }

    @Override
    public int getIconRes(RecordingGroup listItem) {
        // State code 3 from getStateCode picks the play-on-TV icon; any other code picks the plain
        // play icon.
        return getStateCode(listItem) == 3
                ? R.drawable.icon_play_on_tv_blue : R.drawable.icon_play_blue;
    }

    @Override
    public int getVisibility(RecordingGroup listItem) {
        // The element is visible only when the window check returns something other than 2 and the
        // channel status is not 3, so the status that switches the icon to play-on-TV also hides
        // this element.
        int stateCode = PlaybackUtils.checkWindowState(listItem.getStart(), listItem.getEnd(), 0, 0);
        return stateCode != 2 && getStateCode(listItem) != 3
                ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getStateCode(RecordingGroup listItem) {
        return RecordingAvailability.getChannelStatus(listItem.getChannel());
    }

    @Override
    public float getRatio(RecordingGroup listItem) {
        return 0;
    }

    @Override
    public String getUrl(RecordingGroup listItem) {
        return null;
    }

    @Override
    public String getRecordingId(RecordingGroup item) {
        return item.getId();
    }

    @Override
    public List<TechnicalInfo> getAssets(RecordingGroup listItem) {
        return null;
    }

    @Override
    public int getIconResOnList(RecordingGroup listItem) {
        return getStateCode(listItem) == 3
                ? R.drawable.icon_play_on_tv : R.drawable.icon_play_list;
    }

    @Override
    public int getSortOrder(RecordingGroup listItem) {
        return 0;
    }

    @Override
    public String getSubtitleText(RecordingGroup listItem) {
        return null;
    }

    @Override
    protected Recording toRecordingInfo(RecordingGroup o) {
        return ItemMapper.fromRecordingGroup(o);
    }

    @Override
    public void onSelectAction(RecordingGroup listItem) {
        // Recordings carry no selection extras: a fresh empty map is passed each time.
        setExtras(new HashMap<>());
    }

    public String getTitleText(Recording capi) {return capi.getTitle();}

    @Override
    public void release() {
        MainActivity activity = (MainActivity) getContext();
        // Assumes the context is a MainActivity, as startPlayback and createClickListener do.
        activity.getOrientationHelper().onPause();
    }
}
