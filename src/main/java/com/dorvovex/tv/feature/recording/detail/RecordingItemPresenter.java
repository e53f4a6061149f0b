/*
 * Turns a recording's detail data into the texts, icons, adapters and click actions that the
 * ItemPresenter base class binds into the detail views. Each detail item holds a RecordingListItem
 * in first and its ProgramInfo in second. Most getters prefer the ProgramInfo value and fall back
 * to the recording when it is null, empty or not positive. Four methods share one test: when the
 * program has an id that differs from the recording's broadcast id, the program's state, handler
 * and channel playback are used; otherwise the recording's own are. Playback, pausing and banner
 * clicks all cast the context to MainActivity, so the presenter must be built with one.
 */
package com.dorvovex.tv.feature.recording.detail;

import android.content.Context;
import a.b.h.i.l;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Group items and banners are Broadcasts; every per-item method reads the RecordingListItem from
 * item.first and the ProgramInfo from item.second.
 */
public class RecordingItemPresenter extends ItemPresenter<Broadcast, l<RecordingListItem, ProgramInfo>, Broadcast> {

    private static final String TAG = "com.dorvovex.tv.feature.recording.a.l";

    /**
     * Shared by the header and date texts. Its locale is fixed from the current app language at
     * construction, so a later language change only shows up in a newly built presenter.
     */
    private SimpleDateFormat timeFormat;


    /**
     * Handed to every CastAndCrewAdapter this presenter creates, so clicks on cast members go to
     * the listener supplied by the caller.
     */
    private ClickListenerFactory recordingMenu;

    RecordingItemPresenter(Context context, DetailViews views, ClickListenerFactory mainContentListener) {
        super(context, views);

        // The "HH:mm" pattern gives 24-hour times such as 20:15, whatever the locale.
        timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
        recordingMenu = mainContentListener;
    }

    @Override
    public SpannableStringBuilder getHeaderText(Broadcast groupItem) {
        // Builds a line like "<day and date> 20:15 - 21:45  |  <channel>". The date part comes
        // from DateUtils with the "EEE d.M." pattern, and an empty string stands in for a missing
        // channel name so "null" is never appended.
        SpannableStringBuilder date = new SpannableStringBuilder();
        date.append(DateUtils.formatDate(getContext(), groupItem.getStartMillis(), "EEE d.M.")).append(" ")
                .append(timeFormat.format(groupItem.getStartMillis()))
                .append(" - ").append(timeFormat.format(groupItem.getEndMillis())).append("  |  ")
                .append(groupItem.getChannelName()!=null ? groupItem.getChannelName() :"");
        return date;
    }

    @Override
    public CastAndCrewAdapter createAdapter(l<RecordingListItem, ProgramInfo> item) {
        ProgramInfo info = item.second;
        // Returns no adapter only when both lists are null. An empty but non-null list still
        // yields an adapter with no people.
        if (info.getDirectors()==null && info.getActors()==null) {
            return null;
        }
        // Directors are added before actors, so they come first in the list. A person who appears
        // in both lists is kept twice.
        List<Person> persons = new ArrayList<>();
        if (info.getDirectors()!=null) {
            persons.addAll(info.getDirectors());
        }
        if (info.getActors()!=null){
            persons.addAll(info.getActors());
        }
        return new CastAndCrewAdapter(persons,
                recordingMenu);
    }

    @Override
    public BannerAdapter createBannerAdapter(List<Broadcast> banners) {
        //check if there are any banners
        if(banners == null) {
            // Only a null list skips the banners. An empty list still gets an adapter.
            return null;
        }
        return new BannerAdapter(banners,
                new ClickListenerFactory((MainActivity) getContext()));
    }

    @Override
    public void updateProgress(long progress, l<RecordingListItem, ProgramInfo> item, boolean forceStart) {
        // Chooses between channel playback of the program and playback of the recording, using the
        // same program-versus-recording test as getClickListener and getStatusCode.
        Logger.log(TAG, "openPlayer "+progress);



        // Play the program itself when it differs from the recorded broadcast
        if (item.second.getId() !=null && (item.first.getBroadcastId() == null || !item.first.getBroadcastId().equals(item.second.getId()))) {

            // Shift the offset by 15 minutes unless the item lies within the window
            if(!forceStart && !PlaybackUtils.isItemWithinWindow(item.second, 900000L, 600000L)){
                // Worked numbers: with progress -1 and a start padding P, playback starts at
                // 900000 - P ms. A progress of 60000 becomes 960000, so the 15-minute shift is
                // added to the requested offset. When forceStart is true, the offset is passed on
                // unchanged.
                if (progress == -1 ){
                    progress = (900000L - ClientSettings.getInstance().getReplayBroadcastStartPadding());
                } else {
                    progress = (900000L + progress);
                }
            }
            ((MainActivity) getContext()).getOrientationHelper().playChannel(item.second,
                    progress );
        } else {
            ((MainActivity) getContext()).getOrientationHelper().playRecording(item.first, progress);
        }
    }

    @Override
    protected void setupFlagViews(l<RecordingListItem, ProgramInfo> models, ImageView tvImage, View tvButton) {

        // The third argument is always 0 here. The fourth tells the controller whether the user
        // has at least one service.
        RecordingController.getInstance().bindPlayOnTvButton(
                tvImage,
                tvButton,
                0,
                AppPreferences.getInstance().getUserServiceCount() > 0,
                models.first);
    }

    @Override
    public int getProgress(Broadcast groupItem) {
        // Example: a broadcast from 20:00 to 21:00 viewed at 20:15 gives duration 60 min and
        // durationPassed 60 - 45 = 15, so 25 is returned. The value goes below 0 before the start
        // and above 100 after the end, because it is not clamped.
        long duration = groupItem.getEndMillis() - groupItem.getStartMillis();
        // Multiplying by 100 before dividing keeps integer precision; the long result is then cast
        // to int.
        long durationPassed = duration - (groupItem.getEndMillis() - DateUtils.currentTimeMillis());

        // -1 for items without duration
        return duration == 0 ? -1 : (int) (((durationPassed * 100) / duration) );
    }

    @Override
    public AgeRating getAgeRating(l<RecordingListItem, ProgramInfo> item) {
        return item.second.getAgeRestriction();
    }

    @Override
    public String getTitleText(Broadcast groupItem) {
        return groupItem.getTitle();
    }

    @Override
    public List<String> getAwards(l<RecordingListItem, ProgramInfo> item) {
        // Returns null rather than an empty list when there are no awards. Collections.sort
        // reorders the program's own award list in place, using Award's natural order.
        List<Award> awards = item.second.getAwards();
        List<String> list = null;
        if (awards != null && !awards.isEmpty()) {
            Collections.sort(awards);
            list = new ArrayList<>();
            for (Award award : awards) {
                // Each present part is followed by " - " except the festival. A category "Best
                // Film" with no title and festival "F" gives "Best Film - F", while a missing
                // festival leaves a trailing " - ".
                StringBuilder sb = new StringBuilder();
                if (award.getCategory() != null) {
                    sb.append(award.getCategory());
                    sb.append(" - ");
                }
                if (award.getTitle() != null) {
                    sb.append(award.getTitle());
                    sb.append(" - ");
                }
                if (award.getFestival() != null) {
                    sb.append(award.getFestival());
                }
                list.add(sb.toString());
            }
        }
        return list;
    }

    @Override
    public Series getActionItem(l<RecordingListItem, ProgramInfo> item) {
        return CatalogItemMapper.fromStreamItem(item.second);
    }

    @Override
    public String getBadgeText(l<RecordingListItem, ProgramInfo> item) {
        // Prefers the program's image content path and falls back to the recording's path when the
        // program has none.
        if(item.second.getImageContentPath()==null) {
            return item.first.getImageContentPath();
        }
        return item.second.getImageContentPath();
    }

    /**
     * Pauses the player through the activity's orientation helper when the presenter is released.
     */
    @Override
    public void release() {
        ((MainActivity) getContext()).getOrientationHelper().onPause();
    }

    @Override
    public String getTitle(l<RecordingListItem, ProgramInfo> item) {
        // Returns the program description, or the "no information available" string when it is
        // null or empty.
        if(item.second.getDescription()!=null && !item.second.getDescription().isEmpty()) {
            return item.second.getDescription();
        }
        return getContext().getString(R.string.no_information_available);
    }

    @Override
    public String getRatingLink(l<RecordingListItem, ProgramInfo> item) {
        ProgramInfo info = item.second;
        if (info != null) {
            return info.getImdbIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public SpannableStringBuilder getDateText(l<RecordingListItem, ProgramInfo> item) {
        // Start and end times come from the program when they are positive; otherwise the
        // recording's times are used. Both the duration and the replay-window check below use
        // these resolved times.
        long startTimeMillis = 0;
        long endtimeMillis = 0;

        ProgramInfo program = item.second;
        RecordingListItem record = item.first;

        // fall back to the recording's times when ProgramInfo has none
        if (program.getStartMillis() <= 0){

            startTimeMillis = record.getStartMillis();
        }else {
            startTimeMillis = program.getStartMillis();
        }

        if (program.getEndMillis() <= 0){

            endtimeMillis = record.getEndMillis();
        }else {
            endtimeMillis = program.getEndMillis();
        }
        SpannableStringBuilder date = new SpannableStringBuilder();
        // Shown in whole minutes, for example 5400000 ms / 1000 / 60 = 90.
        long duration = endtimeMillis - startTimeMillis;

        // Programs with an id show genre, country and year. Without an id, only the recording's
        // genre title is shown.
        if (program.getId() != null) {
            // The play-on-TV line is added only when PlaybackChecker matches this program id.
            if (PlaybackChecker.getInstance().matches(program.getId()
            )) {
                appendFlagIcon(date, R.drawable.play_on_tv);
                date.append(getContext().getString(R.string.playing_on_tv_box));
                date.append("\n");
            }
            if (program.getAwards() != null && !program.getAwards().isEmpty()) {
                appendFlagIcon(date, R.drawable.icon_award_list);
            }

            if (program.getGenre() != null && !program.getGenre().isEmpty()) {
                date.append(program.getGenre()).append("  |  ");
            }
            
            if (program.getCountry() != null) {
                date.append(program.getCountry());
            }
            // A release date "2019-05-01" contributes " 2019".
            if (program.getReleaseDate() != null && program.getReleaseDate().length() >= 4) {
                // Takes the first four characters of the release date when it has at least four.
                date.append(" ").append(program.getReleaseDate().substring(0, 4));
            }
        }
        else {
            if (record.getGenre() != null) {
                date.append(record.getGenre().getTitle());
            }
        }
        date.append("  |  ").append(String.valueOf(duration/1000/60)).append(" ")
                .append(getContext().getString(R.string.minutes_short));

        date.append("\n");
        // A finished recording always gets the recorded icon. Otherwise the replay icon needs the
        // program state to be 6 or 3 and checkWindowState to return 0 for the window of -900000
        // and 0 ms around the resolved times.
        if (item.first.isFinished()) {
            appendFlagIcon(date, R.drawable.icon_recorded_list);

        } else if (program.getState() == 6
                || program.getState() == 3) {
            if (PlaybackUtils.checkWindowState(startTimeMillis, endtimeMillis,
                    -900000L, 0L) == 0) {
                appendFlagIcon(date, R.drawable.icon_replay_list);

            }
        } 

        date.append(DateUtils.formatDate(getContext(), startTimeMillis, "EEE d.M."))
                .append(" ")
                .append(timeFormat.format(startTimeMillis))
                .append(" - ")
                .append(timeFormat.format(endtimeMillis));

        // The channel title from the program wins. The recording's channel name is used only when
        // the title is null or empty, and nothing is appended if both are missing.
        if (program.getChannelTitle() != null && !program.getChannelTitle().isEmpty()) {
            date.append("  |  ").append(program.getChannelTitle());
        } else if (record.getChannelName() != null && !record.getChannelName().isEmpty()) {
            date.append("  |  ").append(record.getChannelName());
        }

        // The remaining-minutes part depends on isAvailable, which returns false for every item
        // here, so it is not appended.
        if (isAvailable(item)) {
            long remaining = endtimeMillis - DateUtils.currentTimeMillis();
            date.append("  |  ").append(getContext().getString(R.string.remaining))
                    .append(String.valueOf(remaining / 1000 / 60)).append(" ").append(getContext().getString(R.string.minutes_short));
        }

        // program.getRecordingEvent() is dereferenced here and again below without a null check,
        // so every ProgramInfo passed in must carry a recording event. Both the list item type and
        // the event's global type must be 3 to show the single-recording line; any other pair
        // shows the series status.
        if (item.first.getListItemType() == 3 && program.getRecordingEvent().getGlobalType() == 3) {
            date.append("\n");
            appendFlagIcon(date, R.drawable.icon_rec_single_list);
            date.append(getContext().getString(R.string.single_recording));
        } else {
            appendSeriesStatus(program.getSeriesRecording(), date, program.getChannelId(), program.getSeasonNumber(), program.getSeriesId());
        }

        if (program.isWatched()) {
            date.append("\n");
            appendFlagIcon(date, R.drawable.icon_watched_list);
            date.append(getContext().getString(R.string.watched));
        }

        // Each status below starts on a new line, in this fixed order: watched, download status,
        // corrupted, then either deleted-soon or archived.
        appendDownloadStatus(date);

        if (item.first.isCorrupted()) {
            date.append("\n");
            appendFlagIcon(date, R.drawable.icon_error_list);
            date.append(getContext().getString(R.string.corrupted));
        }

        // Deleted-soon takes priority, so an archived recording that will soon be deleted shows
        // only the deleted-soon line.
        if (program.getRecordingEvent().isDeletedSoon()) {
            date.append("\n");
            appendFlagIcon(date, R.drawable.icon_soon_to_be_deleted_list);
            date.append(getContext().getString(R.string.deleted_soon));
        } else if (item.first.isArchived()) {
            date.append("\n");
            appendFlagIcon(date, R.drawable.icon_archived_list);
            date.append(getContext().getString(R.string.archived));
        }

        return date;
    }

    @Override
    public Set<Language> getLanguages(l<RecordingListItem, ProgramInfo> item) {
        // Collects the program language and original language, skipping null or empty names. Since
        // the result is a set, two equal Language values are kept only once.
        Set<Language> flagItems = new HashSet<>();
        if (item.second.getLanguage()!=null && !item.second.getLanguage().isEmpty()) {
            flagItems.add(Language.findByName(item.second.getLanguage()));
        }
        if (item.second.getOriginalLanguage()!=null && !item.second.getOriginalLanguage().isEmpty()) {
            flagItems.add(Language.findByName(item.second.getOriginalLanguage()));
        }

        return flagItems;
    }

    @Override
    public String getActionText(l<RecordingListItem, ProgramInfo> item) {
        return item.second.getGlobalSeriesId();
    }

    @Override
    protected View.OnClickListener getClickListener(l<RecordingListItem, ProgramInfo> item) {

        // A distinct program id gets a handler for the program; otherwise the click plays the
        // recording item. This is the same test that updateProgress uses.
        if (item.second.getId()!=null && (item.first.getBroadcastId() == null || !item.first.getBroadcastId().equals(item.second.getId()))) {
            return new RecordingPlaybackHandler((MainActivity) getContext(), item.second, false, true);
        } else {
            return new RecordingPlayClickListener((MainActivity) getContext(), item.first, false, true);
        }
    }

    @Override
    public int getPrimaryIcon(l<RecordingListItem, ProgramInfo> item) {
        // Status 3 picks the play-on-TV variant of the primary icon.
        if (getStatusCode(item) == 3) {
            return R.drawable.icon_play_on_tv_blue;
        }
        return R.drawable.icon_play_blue;
    }

    @Override
    public int getVisibility(l<RecordingListItem, ProgramInfo> item) {
        int itemState;
        // The state is read from the same source as in getStatusCode. Only states 6 and 3 make the
        // view visible.
        if (item.second.getId()!=null && (item.first.getBroadcastId() == null || !item.first.getBroadcastId().equals(item.second.getId()))) {
            itemState = item.second.getState();
        } else {
            itemState = item.first.getState();
        }
        if (itemState == 6 || itemState == 3) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    public int getStatusCode(l<RecordingListItem, ProgramInfo> item) {
        // The program's state is used when it has its own id differing from the recording's
        // broadcast id; otherwise the recording's state is used. Both icon getters depend on this
        // result.
        if (item.second.getId()!=null && (item.first.getBroadcastId() == null || !item.first.getBroadcastId().equals(item.second.getId()))) {
            return item.second.getState();
        }else {
            return item.first.getState();
        }
    }

    @Override
    public float getRating(l<RecordingListItem, ProgramInfo> item) {
        // Divides the stored rating by 10 as a float, so 75 becomes 7.5.
        return item.second.getRating() / 10f;
    }

    @Override
    public String getSecondaryText(l<RecordingListItem, ProgramInfo> item) {
        ProgramInfo program = item.second;
        RecordingListItem record = item.first;
        StringBuilder builder = new StringBuilder();

        // Each number prefers the program's value when positive, otherwise the recording's. Season
        // 2, episode 5 and subtitle "Pilot" give "<season> 2 | <episode> 5: Pilot", using the
        // localized labels.
        if (program.getSeasonNumber() > 0 || record.getSeasonNumber() > 0) {
            builder.append(getContext().getString(R.string.season)).append(" ")
                    .append(program.getSeasonNumber() > 0 ? program.getSeasonNumber() : record.getSeasonNumber());
        }

        if (program.getEpisodeNumber() > 0 || record.getEpisodeNumber() > 0) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(getContext().getString(R.string.episode)).append(" ")
                    .append(program.getEpisodeNumber() > 0 ? program.getEpisodeNumber() : record.getEpisodeNumber());
        }

        // The program subtitle wins over the recording's episode title. ": " is added only when a
        // season or episode was written first.
        if (program.getSubtitle() != null && !program.getSubtitle().isEmpty()) {
            if (builder.length() > 0) {
                builder.append(": ");
            }
            builder.append(program.getSubtitle());
        } else if (record != null && record.getEpisodeTitle() != null && !record.getEpisodeTitle().isEmpty()) {
            if (builder.length() > 0) {
                builder.append(": ");
            }
            builder.append(record.getEpisodeTitle());
        }

        return builder.toString();
    }

    @Override
    public List<TechnicalInfo> getFlagItems(l<RecordingListItem, ProgramInfo> item) {
        return item.second.getTechnicalInfos();
    }

    @Override
    public int getSecondaryIcon(l<RecordingListItem, ProgramInfo> pair) {

        // Status 3 picks the play-on-TV variant of the secondary icon.
        if (getStatusCode(pair) == 3){
            return R.drawable.icon_play_on_tv;
        } else {
            return R.drawable.icon_play_list;
        }
    }

    @Override
    public int getRank(l<RecordingListItem, ProgramInfo> item) {
        // Returns the program's channel id when it is non-zero, otherwise the recording's channel
        // id. The result is 0 only when both objects are null.
        if (item.second != null && item.second.getChannelId() != 0) {
            return item.second.getChannelId();
        } else if (item.first != null) {
            return item.first.getChannelId();
        }
        return 0;
    }

    @Override
    public String getDetailText(l<RecordingListItem, ProgramInfo> item) {
        // Unlike the other getters, this one tolerates a null program and returns null for it.
        return item.second != null ? item.second.getLanguage() : null;
    }

    @Override
    protected Broadcast getAiringInfo(l<RecordingListItem, ProgramInfo> item) {
        return ItemMapper.fromProgramItem(item.second);
    }

    @Override
    public String getItemId(l<RecordingListItem, ProgramInfo> item) {
        // Falls back to the recording's broadcast id when the program has no id.
        if (item.second.getId() == null) {
            return item.first.getBroadcastId();
        }
        return item.second.getId();
    }

    @Override
    protected Recording getRecordingSeries(l<RecordingListItem, ProgramInfo> item) {
        return item.second.getSeriesRecording();
    }

    @Override
    public boolean isAvailable(l<RecordingListItem, ProgramInfo> item) {
        return false;
    }

    @Override
    public boolean isPlayable(l<RecordingListItem, ProgramInfo> item) {
        // Playable means type 1 or 2. The type is read from the recording when the program has no
        // id, and from the program's recording event otherwise.
        if (item.second.getId()==null) {
            return item.first.getType() == 1 || item.first.getType() == 2;
        }
        else {
            return item.second.getRecordingEvent().getType() == 1 || item.second.getRecordingEvent().getType() == 2;
        }
    }

    @Override
    public void bindSpecific(l<RecordingListItem, ProgramInfo> item) { setExtras(TrackingParams.forProgram(item.second)); }
}
