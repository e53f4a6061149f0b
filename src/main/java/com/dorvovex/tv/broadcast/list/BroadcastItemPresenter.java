/*
 * Drives the detail view of a single broadcast. It fills the shared ItemPresenter hooks from the
 * ProgramInfo held in a BroadcastItem, and writes broadcast-only extras (rent price, start
 * countdown, billing warning) into a BroadcastViewHolder. bindItem lets the base class bind first,
 * then adds the price, availability and countdown in that order. Nearly every hook reads
 * item.getBroadcast() without a null check, so setBroadcast must have been called on the item
 * before it is bound. Playback, banners, clicks and release cast the context to MainActivity, so
 * the presenter only works inside that activity.
 */
package com.dorvovex.tv.broadcast.list;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BroadcastItemPresenter extends ItemPresenter<Broadcast, BroadcastItem, Broadcast> {
    /**
     * Formats start and end times as 24-hour HH:mm in the app's current language; getHeaderText
     * and getDateText both use it.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Same object as the viewInjector passed to the constructor, kept with its broadcast type so
     * the price, countdown and warning views can be reached.
     */
    BroadcastViewHolder holder2;

    BroadcastItemPresenter(Context context, DetailViews viewInjector) {
        super(context, viewInjector);
        // Throws ClassCastException unless the injector is a BroadcastViewHolder.
        holder2 = (BroadcastViewHolder) viewInjector;
        timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    }

    /**
     * Looks for the entry among the item's broadcasts whose id equals the selected broadcast's id.
     * When none matches, it returns a new empty ContentItem instead of null, so showRentPrice
     * reads that object's values rather than failing.
     */
    private ContentItem findSelectedBroadcast(BroadcastItem broadcastItem) {
        ContentItem contentItem = new ContentItem();
        for(ContentItem item : broadcastItem.getBroadcasts()) {
            if(item.getId().equals(broadcastItem.getBroadcast().getId())) {
                contentItem = item;
                break;
            }
        }
        return contentItem;
    }


    /**
     * A broadcast is billable unless its state is 5 or its channel charge type is "PPV" in any
     * letter case; a null charge type counts as billable. showAvailability and getDateText both
     * depend on this.
     */
    private boolean isBillable(BroadcastItem item) {

        if(item.getBroadcast().getState() == 5)
            return false;



        return item.getBroadcast().getChannelChargeType() == null || !item.getBroadcast().getChannelChargeType().equalsIgnoreCase("PPV");
    }

    /**
     * Returns early for an unpurchased broadcast in state 5. Otherwise, only when the status is 2
     * and the start falls on today, it writes the start message with hours and minutes, or hides
     * the view once the start has passed. In every other case the view keeps whatever visibility
     * it had.
     */
    private void showStartCountdown(BroadcastItem item) {
        if(!item.isPurchased() && item.getBroadcast().getState() == 5)
            return;

        if (PlaybackUtils.getStatus(item.getBroadcast()) == 2 && DateUtils.isToday(item.getBroadcast().getStartMillis())) {
            long startDuration = (item.getBroadcast().getStartMillis() - DateUtils.currentTimeMillis());
            int hours = 0;
            int minutes = 0;
            if (startDuration > 0) {
                // Example: a start 2 h 5 min away is 7,500,000 ms, giving hours 7,500,000 /
                // 3,600,000 = 2 and minutes 125 - 120 = 5. Both stay 0 when the start is already
                // past, which hides the message below.
                hours = (int) (startDuration/ TimeUnit.HOURS.toMillis(1));
                minutes = (int) (startDuration/ TimeUnit.MINUTES.toMillis(1) - 60 * hours);
            }
            StringBuilder builder = new StringBuilder();

            if (hours > 0 || minutes > 0) {
                builder.append(getContext().getString(R.string.event_start_message)).append(" ");

                if (hours > 0) {
                    String title;
                    if (hours == 1) {
                        title = getContext().getString(R.string.hour);
                    } else {
                        title = getContext().getString(R.string.hours);
                    }
                    builder.append(hours).append(" ").append(title).append(" ");
                }

                String title;
                // The minute part is always written once the message is shown, so exactly 3 hours
                // reads as 3 hours 0 minutes, using the plural string for 0.
                if (minutes == 1) {
                    title = getContext().getString(R.string.minute);
                } else {
                    title = getContext().getString(R.string.minutes);
                }

                builder.append(minutes).append(" ").append(title).append(" ");
                holder2.getStartsMessageView().setText(builder);
                holder2.getStartsMessageView().setVisibility(View.VISIBLE);
            } else {
                holder2.getStartsMessageView().setVisibility(View.GONE);
            }
        }
    }

    private void showRentPrice(BroadcastItem item) {
        // Hidden first so it stays hidden on every early return below. No price appears when
        // hasSubscription() is false or when the item is already purchased.
        holder2.getPriceView().setVisibility(View.GONE);
        if(!hasSubscription()) {
            return;
        }

        if(item.isPurchased()) {
            return;
        } else {
            ContentItem broadcast = findSelectedBroadcast(item);
            //this is not free
            if(broadcast.getPrice() != 0) {

                StringBuilder stringBuilder = new StringBuilder();
                // Two fixed decimals with a forced '.' separator whatever the locale, so a price
                // of 4.5 shows as "4.50" and 0.5 as "0.50". The currency string goes before it,
                // separated by one space.
                DecimalFormat df = new DecimalFormat("#0.00");
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
                otherSymbols.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(otherSymbols);

                String price = broadcast.getCurrency() + " " + df.format(broadcast.getPrice());

                // The formatted price replaces the {PRICE} placeholder inside the text_rent_price
                // string.
                stringBuilder.append(holder2.getPriceView().getContext().getString(R.string.text_rent_price).replace("{PRICE}", price));
                holder2.getPriceView().setText(stringBuilder);
                holder2.getPriceView().setVisibility(View.VISIBLE);
                // Tapping the price opens an InfoClickListener for this item.
                holder2.getPriceView().setOnClickListener(new InfoClickListener(this, item));
            }
        }
    }


    private boolean hasSubscription() {
        // True only when AppPreferences reports all devices inactive; both showRentPrice and
        // showAvailability depend on it.
        return AppPreferences.getInstance().allDevicesInactive();
    }

    @Override
    protected void showAvailability(BroadcastItem item) {
        // For a non-billable broadcast with hasSubscription() false, it shows the not-billable
        // warning and skips the base availability logic entirely. All other cases go to the base
        // class.
        if(!isBillable(item)) {
            if(!hasSubscription()) {
                holder2.getWarningMessage().setVisibility(View.VISIBLE);
                holder2.getWarningMessage().setText(getContext().getString(R.string.sport_error_user_not_billable));
                return;
            }
        }
        super.showAvailability(item);
    }

    @Override
    protected String getNotIncludedText(BroadcastItem item) {
        return getContext().getString(R.string.not_includes_in_sport);
    }

    @Override
    public boolean isAvailable(BroadcastItem item) {
        // Only status 1 counts as available; getDateText uses this to decide whether to append the
        // remaining minutes.
        int code = PlaybackUtils.getStatus(item.getBroadcast());
        return code == 1;
    }

    @Override
    public boolean isPlayable(BroadcastItem item) {
        return false;
    }

    @Override
    protected void bindHeader(Broadcast item) {
        super.bindHeader(item);
    }

    @Override
    public void bindSpecific(BroadcastItem item) {
         setExtras(TrackingParams.forProgram(item.getBroadcast()));
    }

    @Override
    public SpannableStringBuilder getHeaderText(Broadcast item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Produces the weekday and day.month from DateUtils, followed by a range such as "20:15 -
        // 21:45" in the HH:mm format.
        text.append(DateUtils.formatDate(getContext(), item.getStartMillis(), "EEE d.M.")).append(" ").append(timeFormat.format(item.getStartMillis())).append(" - ").append(timeFormat.format(item.getEndMillis()));
        return text;
    }

    @Override
    public CastAndCrewAdapter createAdapter(BroadcastItem broadcastItem) {
        return null;
    }

    @Override
    public BannerAdapter createBannerAdapter(List banners) {
        // A null banner list yields no adapter; otherwise card clicks are built from the
        // MainActivity context.
        if(banners == null)
            return null;
        else {
            return new BannerAdapter(banners, new ClickListenerFactory((MainActivity)getContext()));
        }

    }

    @Override
    public void updateProgress(long progress, BroadcastItem broadcast, boolean ignoreWindow) {
        // Unless ignoreWindow is set, the requested position is shifted by a fixed 900,000 ms (15
        // minutes) before the channel is played.
        if(!ignoreWindow) {
            long startOffset = 900000L;
            // The window check is called with margins of 900,000 and 600,000 ms around the
            // selected broadcast.
            boolean padding = !PlaybackUtils.isItemWithinWindow(broadcast.getBroadcast(), 900000L, 600000L);
            if (padding) {
                // Outside that window, a -1 position becomes 900,000 minus the client's replay
                // start padding; inside it, -1 is passed on unchanged. Any other position gets
                // 900,000 added, so 60,000 becomes 960,000.
                if(progress == -1L) {
                    progress = startOffset - ClientSettings.getInstance().getReplayBroadcastStartPadding();
                } else {
                    progress = progress + Math.abs(startOffset);
                }
            } else {
                if(progress != -1L) {
                    progress = progress + Math.abs(startOffset);
                }
            }
        }

        ((MainActivity) getContext()).getOrientationHelper().playChannel(broadcast.getBroadcast(), progress);
    }

    @Override
    protected void setupFlagViews(BroadcastItem item, ImageView flagIcon, View flagContainer) {
        // The play-on-TV button gets the selected broadcast and a flag that is true when the
        // user's service count is above zero.
        RecordingController.getInstance().bindPlayOnTvButton(flagIcon, flagContainer, 0, AppPreferences.getInstance().getUserServiceCount() > 0, item.getBroadcast());
    }

    @Override
    protected void bindItem(BroadcastItem item, PlaybackCallback callback) {
        // The base binding runs first. The broadcast-specific views are then set in this order,
        // each reading the selected broadcast.
        super.bindItem(item, callback);
        showRentPrice(item);
        showAvailability(item);
        showStartCountdown(item);
    }

    @Override
    public int getProgress(Broadcast broadcast) {
        // Computes the percent of the airing already elapsed, but only when checkWindowState
        // reports 1 for the plain start-to-end window. For 10:00 to 11:00 viewed at 10:15:
        // duration 3,600,000, offset 3,600,000 - 2,700,000 = 900,000, and 100 × 900,000 /
        // 3,600,000 = 25. Any other window state, or a zero duration, returns -1.
        int windowMatches = PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), 0, 0);
        switch (windowMatches) {
            case 1 :
                long duration = broadcast.getEndMillis() - broadcast.getStartMillis();
                long offset = duration - (broadcast.getEndMillis() - DateUtils.currentTimeMillis());
                if (duration != 0)
                    return (int) (100 * offset / duration);
                break;
        }
        return -1;
    }

    @Override
    public AgeRating getAgeRating(BroadcastItem item) {
        return null;
    }

    @Override
    public String getTitleText(Broadcast item) {
        return item.getTitle();
    }

    @Override
    public List<String> getAwards(BroadcastItem broadcastItem) {
        return null;
    }

    @Override
    public Series getActionItem(BroadcastItem broadcastItem) {
        return null;
    }

    @Override
    public String getBadgeText(BroadcastItem programInfo) {
        return programInfo.getImageContentPath();
    }

    @Override
    public void release() {
        ((MainActivity) getContext()).getOrientationHelper().onPause();
    }

    @Override
    public String getTitle(BroadcastItem item) {
        // Uses the selected broadcast's description as the title, falling back to
        // no_information_available when it is null or empty.
        if(item.getBroadcast().getDescription() != null && !item.getBroadcast().getDescription().isEmpty()) {
            return item.getBroadcast().getDescription();
        }
        return getContext().getString(R.string.no_information_available);
    }

    @Override
    public String getRatingLink(BroadcastItem broadcastItem) {
        return null;
    }


    @Override
    public SpannableStringBuilder getDateText(BroadcastItem programInfo) {
        // Builds the multi-line info text in a fixed order: play-on-TV-box notice, award icon,
        // genre, recording or replay icon, date and time range, remaining minutes, rented or
        // included note, recording status, watched, download status, corrupted, then deleted-soon
        // or archived.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (PlaybackChecker.getInstance().matches(programInfo.getBroadcast().getId())) {
            appendFlagIcon(text, R.drawable.play_on_tv);
            text.append(getContext().getString(R.string.playing_on_tv_box)).append("\n");
        }

        if(programInfo.getBroadcast().getAwards() != null && !programInfo.getBroadcast().getAwards().isEmpty()) {
            appendFlagIcon(text, R.drawable.icon_award_list);
        }

        if(programInfo.getBroadcast().getGenre() != null && !programInfo.getBroadcast().getGenre().isEmpty()) {
            text.append(programInfo.getBroadcast().getGenre()).append("\n");
        }

        // A scheduled recording icon takes precedence over the replay icon. The replay icon
        // appears only for states 6 or 3 when checkWindowState, given a -900,000 ms start offset,
        // returns 0.
        if (programInfo.getBroadcast().isRecordingScheduled()) {
            appendFlagIcon(text, R.drawable.icon_recorded_list);
        } else if (programInfo.getBroadcast().getState() == 6
                || programInfo.getBroadcast().getState() == 3) {

            long offset = -900000L;
            boolean replayWindow = (PlaybackUtils.checkWindowState(programInfo.getBroadcast().getStartMillis(), programInfo.getBroadcast().getEndMillis(), offset, 0) == 0);


            if (replayWindow) {
                appendFlagIcon(text, R.drawable.icon_replay_list);
            }
        }

        text.append(DateUtils.formatDate(getContext(), programInfo.getBroadcast().getStartMillis(), "EEE d.M.")).append(" ")
                .append(timeFormat.format(programInfo.getBroadcast().getStartMillis())).append(" - ")
                .append(timeFormat.format(programInfo.getBroadcast().getEndMillis()));

        if(isAvailable(programInfo)) {
            // Remaining minutes are truncated by integer division, so 150,000 ms left shows as 2.
            long remaining = programInfo.getBroadcast().getEndMillis() - DateUtils.currentTimeMillis();
            text.append("  |  ").append(getContext().getString(R.string.remaining)).append(" ").append(String.valueOf(remaining / 1000 / 60)).append(" ").append(getContext().getString(R.string.minutes_short));
        }

        // Rented takes precedence; the included note appears only for unpurchased billable
        // broadcasts.
        if(programInfo.isPurchased()) {
            text.append("\n").append(getContext().getString(R.string.text_rented));
        } else if(isBillable(programInfo)) {
            text.append("\n").append(getContext().getString(R.string.included_in_your_subscription));
        }

        // Recording type 3 together with global type 3 is shown as a single recording. Every other
        // case is passed to appendSeriesStatus with the series, channel, season and series id.
        if (programInfo.getBroadcast().getRecordingEvent().getRecordingType() == 3
                && programInfo.getBroadcast().getRecordingEvent().getGlobalType() == 3) {
            text.append("\n");
            appendFlagIcon(text, R.drawable.icon_rec_single_list);
            text.append(getContext().getString(R.string.single_recording));
        } else {

            appendSeriesStatus(programInfo.getBroadcast().getSeriesRecording(), text, programInfo.getBroadcast().getChannelId(), programInfo.getBroadcast().getSeasonNumber(), programInfo.getBroadcast().getSeriesId());
        }

        if (programInfo.getBroadcast().isWatched()) {
            text.append("\n");
            appendFlagIcon(text, R.drawable.icon_watched_list);
            text.append(getContext().getString(R.string.watched));
        }

        appendDownloadStatus(text);

        if (programInfo.getBroadcast().getRecordingEvent().isCorrupted()) {
            text.append("\n");
            appendFlagIcon(text, R.drawable.icon_error_list);
            text.append(getContext().getString(R.string.corrupted));
        }

        // Deleted-soon and archived never both appear; deleted-soon is shown when both hold.
        if (programInfo.getBroadcast().getRecordingEvent().isDeletedSoon()) {
            text.append("\n");
            appendFlagIcon(text, R.drawable.icon_soon_to_be_deleted_list);
            text.append(getContext().getString(R.string.deleted_soon));
        } else if (programInfo.getBroadcast().getRecordingEvent().isArchived()) {
            text.append("\n");
            appendFlagIcon(text, R.drawable.icon_archived_list);
            text.append(getContext().getString(R.string.archived));
        }

        return text;
    }

    @Override
    public Set<Language> getLanguages(BroadcastItem broadcastItem) {
        // A set, so a language equal to the original language is listed once; null or empty fields
        // are skipped.
        Set<Language> languages = new HashSet<>();
        if(broadcastItem.getBroadcast().getLanguage() != null && !broadcastItem.getBroadcast().getLanguage().isEmpty()) {
            languages.add(Language.findByName(broadcastItem.getBroadcast().getLanguage()));
        }
        if(broadcastItem.getBroadcast().getOriginalLanguage() != null && !broadcastItem.getBroadcast().getOriginalLanguage().isEmpty()) {
            languages.add(Language.findByName(broadcastItem.getBroadcast().getOriginalLanguage()));
        }
        return languages;
    }

    @Override
    public String getActionText(BroadcastItem broadcastItem) {
        return null;
    }

    @Override
    protected View.OnClickListener getClickListener(final BroadcastItem program) {
        // Clicks are handled by a RecordingPlaybackHandler for the selected broadcast, which
        // requires the context to be a MainActivity.
        return new RecordingPlaybackHandler((MainActivity) getContext(), program.getBroadcast(), false, true);
    }

    @Override
    public int getPrimaryIcon(BroadcastItem item) {
        // State 3, as returned by getStatusCode, selects the play-on-TV icon; getSecondaryIcon
        // applies the same rule to the list icons.
        boolean isTvOrOTTAvailable = getStatusCode(item) == 3;
        return isTvOrOTTAvailable ? R.drawable.icon_play_on_tv_blue : R.drawable.icon_play_blue;
    }

    @Override
    public int getVisibility(BroadcastItem item) {
        // Only states 6 and 3 show the control at all.
        boolean isPlayable = (item.getBroadcast().getState() == 6 || item.getBroadcast().getState() == 3);
        if (!isPlayable) {
            return View.GONE;
        }
        // pay-per-view broadcasts are only shown once purchased
        if (item.getBroadcast().getChannelChargeType() != null && item.getBroadcast().getChannelChargeType().equalsIgnoreCase("PPV")) {
            return item.isPurchased() ? View.VISIBLE : View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public int getStatusCode(BroadcastItem broadcastItem) {
        // Returns the raw broadcast state, the same value the other methods compare against 3, 5
        // and 6.
        return broadcastItem.getBroadcast().getState();
    }

    @Override
    public float getRating(BroadcastItem broadcastItem) {
        return 0;
    }

    @Override
    public String getSecondaryText(BroadcastItem broadcastItem) {
        StringBuilder builder = new StringBuilder();
        // Only the subtitle is used, so the result is the subtitle or an empty string.
        if(broadcastItem.getBroadcast().getSubtitle() != null && !broadcastItem.getBroadcast().getSubtitle().isEmpty()) {
            if(builder.length() > 0) {
                builder.append(": ");
            }
            builder.append(broadcastItem.getBroadcast().getSubtitle());
        }
        return builder.toString();
    }

    @Override
    public List<TechnicalInfo> getFlagItems(BroadcastItem broadcastItem) {
        return broadcastItem.getBroadcast().getTechnicalInfos();
    }

    @Override
    public int getSecondaryIcon(BroadcastItem item) {
        boolean isTvOrOTTAvailable = getStatusCode(item) == 3;
        return isTvOrOTTAvailable ? R.drawable.icon_play_on_tv : R.drawable.icon_play_list;
    }


    @Override
    public int getRank(BroadcastItem broadcastItem) {
        // Items are ranked by their channel id.
        return broadcastItem.getBroadcast().getChannelId();
    }

    @Override
    public String getDetailText(BroadcastItem broadcastItem) {
        return broadcastItem.getBroadcast().getLanguage();
    }

    @Override
    protected Broadcast getAiringInfo(BroadcastItem item) {
        // Converted through ItemMapper from the selected broadcast on every call.
        return ItemMapper.fromProgramItem(item.getBroadcast());
    }


    @Override
    public String getItemId(BroadcastItem item) {
        // Items are identified by the selected broadcast's id, not the item's own id.
        return item.getBroadcast().getId();
    }
}
