/*
 * Supplies the text, icons, listeners and child adapters that the base ItemPresenter binds into
 * the detail views for one broadcast, reading each value from a ProgramInfo or a Broadcast.
 * getExtraText, getNotIncludedText and getExtraClickListener all depend on the referenced asset
 * id, and the first two also on hasExtraInfo and hasVodAccess, so the link text and the
 * missing-subscription message follow the same conditions. getDateText assembles a multi-line
 * spannable of metadata, schedule and recording flags. release, getClickListener,
 * createBannerAdapter and updateProgress cast the Context to MainActivity, so the adapter must be
 * built with a MainActivity.
 */
package com.dorvovex.tv.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class DetailAdapter extends ItemPresenter<Broadcast, ProgramInfo, Broadcast> {

    /**
     * The locale is read once, when the adapter is built, so a language change made later does not
     * reach this instance's header and date lines.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    /**
     * Used only for the cast and crew adapter; createBannerAdapter builds its own
     * ClickListenerFactory instead.
     */
    private ClickListenerFactory menuHelper;

    DetailAdapter(Context context, DetailViews detailViews, ClickListenerFactory menuHelper) {
        super(context, detailViews);
        this.menuHelper = menuHelper;
    }

    @Override
    protected boolean hasExtraInfo(ProgramInfo item) {
        return item.isRelatedVodAvailable();
    }

    /**
     * getExtraText passes true here and getNotIncludedText passes false, so the same stores can
     * count as access for the extra link but not for the subscription check.
     */
    private boolean hasVodAccess(ProgramInfo programInfo, boolean includeTeleclub) {
        return OfferHelper.hasValidOffer(programInfo.getAvailabilityStores(), includeTeleclub);
    }

    @Override
    public boolean isAvailable(ProgramInfo item) {
        // Only status 1 counts as available; this picks the extra-text wording and adds the
        // remaining-minutes part in getDateText.
        return PlaybackUtils.getStatus(item) == 1;
    }

    /**
     * Calls getRecordingEvent twice without a null check, so every item reaching here needs a
     * recording event.
     */
    @Override
    public boolean isPlayable(ProgramInfo item) {
        // Playable for series and season recordings (types 1 and 2) only.
        return item.getRecordingEvent().getType() == 1 || item.getRecordingEvent().getType() == 2;
    }

    @Override
    public void bindSpecific(ProgramInfo item) {
        // The tracking parameters are built from the program and handed to the base class through
        // setExtras.
        HashMap<String, Object> params = TrackingParams.forProgram(item);
        setExtras(params);
    }

    @Override
    public SpannableStringBuilder getHeaderText(Broadcast item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Produces a header such as "Mon 3.6. 20:15 - 21:45": the date part comes from DateUtils
        // with the "EEE d.M." pattern, the times from timeFormat.
        text.append(DateUtils.formatDate(getContext(), item.getStartMillis(), "EEE d.M."))
                .append(" ").append(timeFormat.format(item.getStartMillis())).append(" - ")
                .append(timeFormat.format(item.getEndMillis()));
        return text;
    }

    @Override
    public String getTitleText(Broadcast item) {
        return item.getTitle();
    }

    @Override
    public List<String> getAwards(ProgramInfo item) {
        List<Award> awards = item.getAwards();
        if (awards != null && !awards.isEmpty()) {
            // Sorts, in place and by Award's natural order, whatever list getAwards returns.
            Collections.sort(awards);
            List<String> awardTexts = new ArrayList<>();
            for (Award updatedAward : awards) {
                // Each part is optional; category "Best Film", no title and festival "Cannes" give
                // "Best Film - Cannes", while a missing festival leaves a trailing " - ".
                StringBuilder text = new StringBuilder();
                if (updatedAward.getCategory() != null) {
                    text.append(updatedAward.getCategory()).append(" - ");
                }
                if (updatedAward.getTitle() != null) {
                    text.append(updatedAward.getTitle()).append(" - ");
                }
                if (updatedAward.getFestival() != null) {
                    text.append(updatedAward.getFestival());
                }
                awardTexts.add(text.toString());
            }
            return awardTexts;
        }

        // Returns null, not an empty list, when there are no awards.
        return null;
    }

    @Override
    public AgeRating getAgeRating(ProgramInfo item) {
        return item.getAgeRestriction();
    }

    @Override
    public Series getActionItem(ProgramInfo item) {
        return CatalogItemMapper.fromStreamItem(item);
    }

    @Override
    public String getBadgeText(ProgramInfo item) {
        return item.getImageContentPath();
    }

    @Override
    public void release() {
        MainActivity activity = (MainActivity) getContext();
        activity.getOrientationHelper().onPause();
    }

    @Override
    public String getTitle(ProgramInfo item) {
        String description = item.getDescription();
        // Null and empty descriptions both fall back to the "no information available" string, so
        // the caller never gets null.
        description = description == null || description.isEmpty() ? getContext().getString(R.string.no_information_available) : description;
        return description;
    }

    @Override
    protected String getExtraText(ProgramInfo item) {
        // Extra text needs three things at once: a related VOD, a referenced asset id and an
        // offer, with Teleclub stores counted.
        if (!hasExtraInfo(item) || item.getReferencedNowAssetId() == null || !hasVodAccess(item, true)) {
            return null;
        }

        // An available broadcast offers watching from the beginning; otherwise the text points to
        // the title on Teleclub.
        return isAvailable(item) ? getContext().getString(R.string.watch_from_beginning_now_reference)
                : getContext().getString(R.string.available_teleclub_now);
    }

    @Override
    protected String getNotIncludedText(ProgramInfo item) {
        if (!hasExtraInfo(item) || item.getReferencedNowAssetId() == null) {
            return super.getNotIncludedText(item);
        }

        // Reached only when a related VOD is referenced; an offer without Teleclub stores counts
        // as missing here and shows the "not subscribed" text.
        if (!hasVodAccess(item, false)) {
            return  getContext().getString(R.string.teleclub_package_not_subscribed);
        }

        return super.getNotIncludedText(item);
    }

    @Override
    protected View.OnClickListener getExtraClickListener(ProgramInfo item) {
        // The listener depends only on the referenced asset id, not on hasExtraInfo or offer
        // access.
        return item.getReferencedNowAssetId() == null ? null : new PlayClickListener(this, item);
    }

    @Override
    public String getRatingLink(ProgramInfo item) {
        return item.getImdbIdentifier();
    }

    @Override
    public SpannableStringBuilder getDateText(ProgramInfo item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Length in milliseconds; 5,430,000 ms is shown as 90 minutes further down, since the
        // integer division drops the remainder.
        long progressDuration = item.getEndMillis() - item.getStartMillis();

        // The "playing on TV box" line comes first, on its own line, when the player checker
        // matches this id.
        if (PlaybackChecker.getInstance().matches(item.getId())) {
            appendFlagIcon(builder, R.drawable.play_on_tv);
            builder.append(getContext().getString(R.string.playing_on_tv_box));
            builder.append("\n");
        }

        // Only an icon is added for awards, placed in front of the genre on the same line.
        if (item.getAwards() != null && !item.getAwards().isEmpty()) {
            appendFlagIcon(builder, R.drawable.icon_award_list);
        }

        if (item.getGenre() != null && !item.getGenre().isEmpty()) {
            builder.append(item.getGenre()).append("  |  ");
        }

        if (item.getCountry() != null) {
            builder.append(item.getCountry());
        }

        if (item.getReleaseDate() != null && item.getReleaseDate().length() >= 4) {
            // Takes the first four characters as the year. A shorter value is skipped.
            builder.append(" ").append(item.getReleaseDate().substring(0, 4));
        }

        // The duration follows the country and year after a separator, even when genre, country
        // and year are all missing.
        builder.append("  |  ").append(String.valueOf(progressDuration/1000/60)).append(" ").append(getContext().getString(R.string.minutes_short));

        builder.append("\n");

        // A scheduled recording shows its icon instead of the replay icon; the replay icon needs
        // state 6 or 3 and window state 0 from checkWindowState.
        if (item.isRecordingScheduled()) {
            appendFlagIcon(builder, R.drawable.icon_recorded_list);
        } else if (item.getState() == 6 || item.getState() == 3) {
            // the replay window opens 15 minutes before the start
            int state = PlaybackUtils.checkWindowState(item.getStartMillis(), item.getEndMillis(), -900000L, 0L);

            if (state == 0) {
                appendFlagIcon(builder, R.drawable.icon_replay_list);
            }
        }

        builder.append(DateUtils.formatDate(getContext(), item.getStartMillis(), "EEE d.M.")).append(" ")
                .append(timeFormat.format(item.getStartMillis()))
                .append(" - ")
                .append(timeFormat.format(item.getEndMillis()));

        if (item.getChannelTitle() != null && !item.getChannelTitle().isEmpty()) {
            builder.append("  |  ").append(item.getChannelTitle());
        }

        if (isAvailable(item)) {
            // Whole minutes left before the end; 25 min 40 s left shows as 25.
            long remainingDuration = item.getEndMillis() - DateUtils.currentTimeMillis();
            builder.append("  |  ").append(getContext().getString(R.string.remaining)).append(" ")
                    .append(String.valueOf(remainingDuration/1000/60)).append(" ").append(getContext().getString(R.string.minutes_short));
        }


        // Only when both the recording type and the global type are 3 is it shown as a single
        // recording; any other mix goes to the base appendSeriesStatus with the series recording,
        // channel, season and series id.
        if (item.getRecordingEvent().getRecordingType() == 3 &&
                item.getRecordingEvent().getGlobalType() == 3) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_rec_single_list);
            builder.append(getContext().getString(R.string.single_recording));
        } else {
            appendSeriesStatus(item.getSeriesRecording(), builder, item.getChannelId(), item.getSeasonNumber(), item.getSeriesId());
        }

        if (item.isWatched()) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_watched_list);
            builder.append(getContext().getString(R.string.watched));
        }

        // The base class adds the download status between the watched and corrupted lines.
        appendDownloadStatus(builder);

        if (item.getRecordingEvent().isCorrupted()) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_error_list);
            builder.append(getContext().getString(R.string.corrupted));
        }

        // Deleted-soon takes precedence, so an item that is also archived shows only the
        // deleted-soon line.
        if (item.getRecordingEvent().isDeletedSoon()) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_soon_to_be_deleted_list);
            builder.append(getContext().getString(R.string.deleted_soon));
        } else if (item.getRecordingEvent().isArchived()) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_archived_list);
            builder.append(getContext().getString(R.string.archived));
        }

        return builder;
    }

    @Override
    protected Recording getRecordingSeries(ProgramInfo body) {
        return body.getSeriesRecording();
    }

    @Override
    public Set<Language> getLanguages(ProgramInfo item) {
        // A HashSet, so a language equal to the original language appears once.
        Set<Language> result = new HashSet<>();
        if (item.getLanguage() != null && !item.getLanguage().isEmpty()) {
            result.add(Language.findByName(item.getLanguage()));
        }
        if (item.getOriginalLanguage() != null && !item.getOriginalLanguage().isEmpty()) {
            result.add(Language.findByName(item.getOriginalLanguage()));
        }
        return result;
    }

    @Override
    public String getActionText(ProgramInfo item) {
        return item.getGlobalSeriesId();
    }

    @Override
    protected View.OnClickListener getClickListener(ProgramInfo item) {
        // Each call builds a new RecordingPlaybackHandler, which is itself the click listener.
        RecordingPlaybackHandler playbackHandler = new RecordingPlaybackHandler((MainActivity) this.getContext(), item, false, true);
        return playbackHandler;
    }

    @Override
    public int getPrimaryIcon(ProgramInfo item) {
        // Status code 3 picks the play-on-TV icon, otherwise the plain play icon; getSecondaryIcon
        // makes the same choice with list icons.
        return getStatusCode(item) == 3 ? R.drawable.icon_play_on_tv_blue : R.drawable.icon_play_blue;
    }

    @Override
    public int getVisibility(ProgramInfo item) {
        // Visible for the same states 6 and 3 that allow the replay icon in getDateText.
        return item.getState() == 6 || item.getState() == 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getStatusCode(ProgramInfo item) {
        return item.getState();
    }

    @Override
    public float getRating(ProgramInfo item) {
        // The stored rating is divided by ten, so 75 becomes 7.5.
        return item.getRating() / 10f;
    }

    @Override
    public String getSecondaryText(ProgramInfo item) {
        // Season 2, episode 5 and subtitle "Pilot" give "<season> 2 | <episode> 5: Pilot"; numbers
        // of zero or below are left out, and a subtitle alone has no prefix.
        StringBuilder result = new StringBuilder();
        if (item.getSeasonNumber() > 0) {
            result.append(getContext().getString(R.string.season)).append(" ").append(item.getSeasonNumber());
        }
        if (item.getEpisodeNumber() > 0) {
            if (result.length() > 0) {
                result.append(" | ");
            }
            result.append(getContext().getString(R.string.episode)).append(" ").append(item.getEpisodeNumber());
        }
        if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
            if (result.length() > 0) {
                result.append(": ");
            }
            result.append(item.getSubtitle());
        }
        return result.toString();
    }

    @Override
    public List<TechnicalInfo> getFlagItems(ProgramInfo item) {
        return item.getTechnicalInfos();
    }

    @Override
    public int getSecondaryIcon(ProgramInfo item) {
        return getStatusCode(item) == 3 ? R.drawable.icon_play_on_tv : R.drawable.icon_play_list;
    }

    @Override
    public int getRank(ProgramInfo item) {
        return item.getChannelId();
    }

    @Override
    public String getDetailText(ProgramInfo item) {
        return item.getLanguage();
    }

    @Override
    protected Broadcast getAiringInfo(ProgramInfo item) {
        return ItemMapper.fromProgramItem(item);
    }

    @Override
    public String getItemId(ProgramInfo item) {
        return item.getId();
    }

    @Override
    public CastAndCrewAdapter createAdapter(ProgramInfo item) {
        // Null only when both lists are null; two empty lists still give an adapter, with
        // directors listed before actors.
        if (item.getDirectors() == null
                && item.getActors() == null) {
            return null;
        }
        List<Person> castAndCrew = new ArrayList<>();
        if (item.getDirectors() != null) {
            castAndCrew.addAll(item.getDirectors());
        }
        if (item.getActors() != null) {
            castAndCrew.addAll(item.getActors());
        }
        return new CastAndCrewAdapter(castAndCrew, menuHelper);
    }

    @Override
    public BannerAdapter createBannerAdapter(List<Broadcast> items) {
        return items == null ? null : new BannerAdapter(items, new ClickListenerFactory((MainActivity) getContext()));
    }

    @Override
    protected void bindHeader(Broadcast item) {
        // Overriding here, in DetailFragment's package, lets DetailFragment.onItemSelected call
        // this protected method; the body only delegates.
        super.bindHeader(item);
    }

    @Override
    public void updateProgress(long offset, ProgramInfo item, boolean maximized) {
        // offsets are in milliseconds, -1 means that no position was given
        if (!maximized) {
            // When not maximized, offsets are shifted by 15 minutes; outside the window, a missing
            // offset becomes 900000 minus the replay start padding (padding 300000 gives 600000),
            // and a given offset of 120000 becomes 1020000.
            if (!PlaybackUtils.isItemWithinWindow(item, 900000L, 600000L)) {
                if (offset == -1L) {
                    offset = 900000L - ClientSettings.getInstance().getReplayBroadcastStartPadding();
                } else {
                    offset += Math.abs(900000L);
                }
            } else {
                // Inside the window a missing offset stays -1 and is passed on unchanged; a given
                // offset still gets the 15-minute shift.
                if (offset != -1L) {
                    offset += Math.abs(900000L);
                }
            }
        }

        MainActivity mainActivity = (MainActivity) getContext();
        mainActivity.getOrientationHelper().playChannel(item, offset);
    }

    @Override
    protected void setupFlagViews(ProgramInfo item, ImageView image, View playOnTv) {
        // The play-on-TV button is bound with a flag telling whether the user has at least one
        // service.
        RecordingController.getInstance().bindPlayOnTvButton(image, playOnTv, 0, AppPreferences.getInstance().getUserServiceCount() > 0, item);
    }

    @Override
    public int getProgress(Broadcast item) {
        // Progress is only reported while checkWindowState returns 1; any other state gives -1.
        int state = PlaybackUtils.checkWindowState(item.getStartMillis(), item.getEndMillis(), 0, 0);

        if (state != 1) {
            return -1;
        }

        long duration = item.getEndMillis() - item.getStartMillis();
        // Elapsed time; for 20:00 to 21:00 at 20:15 this is 3,600,000 - 2,700,000 = 900,000 ms,
        // and the result below is 25.
        long passedDuration = duration - (item.getEndMillis() - DateUtils.currentTimeMillis());

        // A zero-length broadcast returns -1 rather than dividing by zero.
        if (duration == 0) {
            return -1;
        }

        return (int) (passedDuration * 100 / duration );
    }
}
