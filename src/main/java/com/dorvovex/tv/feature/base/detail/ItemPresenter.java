/*
 * Fills a detail page's views from an item of type T and a header model of type M, leaving every
 * data lookup to abstract methods in subclasses. bindItem is the main entry: it stores the item
 * and playback callback, then runs the show steps in a fixed order, each reading its views from
 * the shared holder and showing or hiding them. bindHeader does the same for the header model.
 * Download state and progress live in fields set through setDownloadState, setProgress or
 * loadDownloadState, and appendDownloadStatus reads them when subclasses build spannable text.
 * refreshDate and rebind reuse the stored item, so they do nothing before bindItem has run.
 */
package com.dorvovex.tv.feature.base.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.recording.model.SeriesEntry;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.detail.RecordingItemPresenter;
import com.dorvovex.tv.broadcast.list.BroadcastItemPresenter;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.card.SpacingItemDecoration;
import com.dorvovex.tv.widget.font.FontCache;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class ItemPresenter<M, T, S> {

    Context context;
    /**
     * Supplies every view this presenter writes to; it is assumed to return non-null views except
     * where a null check is made below.
     */
    DetailViews holder;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private HashMap<String, Object> extras;
    /**
     * Kept by bindItem so that rebind can bind the recording buttons again without a new call from
     * outside.
     */
    private PlaybackCallback listener;
    /**
     * Last item passed to bindItem; null until then, which turns refreshDate and rebind into
     * no-ops.
     */
    private T item;
    /**
     * Download percentage printed by appendDownloadStatus in the downloading state, for example
     * 42.6 shows as "43".
     */
    private float progress;
    /**
     * Download status code read by appendDownloadStatus; 0 and -1 add no status line.
     */
    private int downloadState;

    public ItemPresenter(Context context, DetailViews holder) {
        this.context = context;
        this.holder = holder;
    }

    /**
     * Only a ButtonsViewHolder has the button container, so other holders skip this. The caption
     * value depends on the concrete subclass: 4 for broadcasts, 10 for recordings and 2 for any
     * other subclass.
     */
    private void requestRecording(T t, PlaybackCallback listener) {
        if (holder instanceof ButtonsViewHolder) {
            int captionVisibility = 2;
            if (this instanceof BroadcastItemPresenter) {
                captionVisibility = 4;
            } else if (this instanceof RecordingItemPresenter) {
                captionVisibility = 10;
            }
            ((ButtonsViewHolder) holder).getContainerButtons().bindRecording(getItemId(t), false, captionVisibility, this.isPlayable(t), listener);
        }
    }

    private void setCaptionVisibility(int visibility) {
        holder.getLiveText().setVisibility(visibility);
    }

    /**
     * Both the play icon and the toolbar icon come from the subclass. Click listeners and flag
     * views are wired only for status 6 and status 3; any other status keeps whatever listeners
     * the buttons had before.
     */
    private void setControlsVisibility(int visibility, T t) {
        holder.getPlayButton().setVisibility(visibility);
        holder.getPushToTvButton().setVisibility(visibility);
        holder.getToolbarPlayButton().setVisibility(visibility);

        holder.getPlayButton().setImageResource(getPrimaryIcon(t));
        holder.getToolbarPlayButton().setImageResource(getSecondaryIcon(t));

        holder.getToolbarPlayButton().setVisibility(visibility);
        View.OnClickListener listener = getClickListener(t);
        int statusCode = getStatusCode(t);
        // Status 6 routes both play buttons to the subclass listener and builds the flag views on
        // the push-to-TV button.
        if (statusCode == 6) {
            holder.getPlayButton().setOnClickListener(listener);
            holder.getToolbarPlayButton().setOnClickListener(listener);

            setupFlagViews(t, holder.getPushToTvButton(), holder.getPushToTvButton());
        } else if (statusCode == 3) {
            holder.getPushToTvButton().setVisibility(View.INVISIBLE);
            setupFlagViews(t, holder.getPlayButton(), holder.getPlayButton());
        }
    }

    /**
     * Only the first award is written into the first award view. With two or more, a button opens
     * the full list, held by AwardsClickListener. With a null or empty list, nothing is changed.
     */
    private void showAwards(T item) {
        List<String> awards = getAwards(item);
        if (awards != null && !awards.isEmpty()) {
            LinearLayout container = holder.getAwardsContainer();
            View itemAward = holder.getFirstAward();
            TextView awardText = itemAward.findViewById(R.id.text_award);
            awardText.setText(awards.get(0));
            if (awards.size() > 1) {
                holder.getMoreAwardsButton().setOnClickListener(new AwardsClickListener(this, container, awards));
                holder.getMoreAwardsButton().setVisibility(View.VISIBLE);
            }
            container.setVisibility(View.VISIBLE);
        }
    }

    private void showList(T item) {
        CastAndCrewAdapter adapter = createAdapter(item);
        boolean shown = false;
        if (adapter != null) {
            holder.getCastList().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.getCastList().setHasFixedSize(true);
            holder.getCastList().setAdapter(adapter);
            holder.getCastLabel().setVisibility(View.VISIBLE);
            holder.getCastList().setVisibility(View.VISIBLE);
            shown = true;
        } else {
            // A rebound page (a zap) drops the cast of the item it showed before.
            holder.getCastLabel().setVisibility(View.GONE);
            holder.getCastList().setVisibility(View.GONE);
        }
        // The container is optional in some layouts, so it is toggled only when the holder
        // provides it, following whether the list was shown.
        if (holder.getCastAndCrewContainer() != null) {
            holder.getCastAndCrewContainer().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void showSubtitle(T item) {
        String subtitleText = getSecondaryText(item);
        if (subtitleText != null && !subtitleText.isEmpty()) {
            holder.getSubtitleText().setVisibility(View.VISIBLE);
            holder.getSubtitleText().setText(subtitleText);
        } else {
            // A rebound page (a zap) drops the line of the item it showed before.
            holder.getSubtitleText().setVisibility(View.GONE);
        }
    }

    public abstract AgeRating getAgeRating(T item);

    /**
     * Rebuilds the flag row from scratch. The row order is IMDb rating, age rating, each language,
     * then technical info.
     */
    private void showFlags(T item) {
        RelativeLayout flagsContainer = holder.getOptionalFlagLayout();
        // Clearing first keeps flags from a previously bound item from piling up on a rebind.
        flagsContainer.removeAllViews();
        float rating = getRating(item);
        String ratingLink = getRatingLink(item);

        // The IMDb flag needs both a positive rating and a non-blank link, since the click opens
        // that link.
        if (rating > 0 && !StringUtils.isNullOrBlank(ratingLink)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_imdb_flag, flagsContainer, false);
            CustomTextView ratingLabel = view.findViewById(R.id.text_rating);
            ratingLabel.setText(String.valueOf(rating));
            view.setOnClickListener(new ImdbClickListener(this, ratingLink));
            flagsContainer.addView(view);
        }

        AgeRating ageRating = getAgeRating(item);
        if (ageRating != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_optiona_flag, flagsContainer, false);
            ImageView iconImage = view.findViewById(R.id.image_icon);
            Bitmap fixedBmp = renderAgeFlag(ageRating);
            iconImage.setImageBitmap(fixedBmp);
            flagsContainer.addView(view);
        }

        Set<Language> languages = getLanguages(item);

        // Each language gets its own flag, drawn as its upper-cased name on the same background
        // bitmap used for the age flag.
        for (Language lang : languages) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_optiona_flag, flagsContainer, false);
            ImageView iconImage = view.findViewById(R.id.image_icon);
            Bitmap fixedBmp = renderLanguageFlag(lang);
            iconImage.setImageBitmap(fixedBmp);
            flagsContainer.addView(view);
        }

        List<TechnicalInfo> infoList = getFlagItems(item);
        if (infoList != null && !infoList.isEmpty()) {
            for (TechnicalInfo info : infoList) {
                // Info type 11 never gets a flag.
                if (info.getInfo() == 11)
                    continue;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_optiona_flag, flagsContainer, false);
                ImageView iconImage = view.findViewById(R.id.image_icon);
                int resourceId;
                // unknown info types keep the layout's default icon
                switch (info.getInfo()) {
                    case 10:
                        resourceId = R.drawable.icon_subtitles;
                        iconImage.setImageResource(resourceId);
                        break;
                    case 12:
                        resourceId = R.drawable.icon_narratedaudio;
                        iconImage.setImageResource(resourceId);
                        break;
                    case 13:
                        resourceId = R.drawable.icon_multitone;
                        iconImage.setImageResource(resourceId);
                        break;
                    case 14:
                        resourceId = R.drawable.icon_hearingimpaired;
                        iconImage.setImageResource(resourceId);
                        break;
                    case 15:
                        resourceId = R.drawable.icon_dolby;
                        iconImage.setImageResource(resourceId);
                        break;
                    default:
                        break;
                }

                flagsContainer.addView(view);
            }
        }

        // The row is made visible only when at least one flag was added.
        if (flagsContainer.getChildCount() > 0) {
            flagsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the cover from the URL given by getBadgeText. When getRank is non-zero, the path
     * segment equal to that number is stripped first; for example, rank 3 removes a "3" segment
     * from the URL.
     */
    private void showDuration(T item) {
        int rank = getRank(item);
        String posterUrl = getBadgeText(item);

        if (rank != 0) {
            posterUrl = ImageUrls.removePathSegment(posterUrl, String.valueOf(rank));
        }

        ImageLoader.loadCover(holder.getCoverImage(), posterUrl);
    }

    /**
     * Needs both a logo view in the holder and a non-zero value from getRank; that value is passed
     * to ImageLoader.loadChannelLogo.
     */
    private void showRank(T item) {
        if (holder.getChannelLogo() == null) {
            return;
        }
        int channelGuideNumber = getRank(item);
        if (channelGuideNumber == 0) {
            return;
        }

        try {
            ImageView channelImage = holder.getChannelLogo();
            ImageLoader.loadChannelLogo(channelImage, channelGuideNumber);
            channelImage.setVisibility(View.VISIBLE);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Any value outside 0..100, such as -1, hides the bar but keeps its layout space. 0 still
     * shows an empty bar.
     */
    protected void showProgress(M item) {
        int progress = getProgress(item);
        if (progress < 0 || progress > 100) {
            holder.getProgressBar().setVisibility(View.INVISIBLE);
        } else {
            holder.getProgressBar().setProgress(progress);
            holder.getProgressBar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The source rating is halved to fit the bar, so 7.4 becomes 3.7 stars, and an exact 0 hides
     * the bar. The spoken description uses the bar's rating truncated to an int, followed by the
     * star count.
     */
    private void showRating(T item) {
        float rating = getRating(item) / 2;
        if (rating != 0) {
            holder.getRatingBar().setRating(rating);
            holder.getRatingBar().setVisibility(View.VISIBLE);
            holder.getRatingBar().setFocusable(true);
            holder.getRatingBar().setContentDescription(context.getResources().getString(R.string.acc_rating_bar_desc) + String.valueOf((int) holder.getRatingBar().getRating()) + " " + getContext().getResources().getString(R.string.acc_rating_bar) + " " + String.valueOf(holder.getRatingBar().getNumStars()));
        } else {
            holder.getRatingBar().setVisibility(View.GONE);
        }
    }

    /**
     * The similar-items row is only ever shown here; when the adapter is null, its views keep
     * whatever visibility they already had.
     */
    protected void setupBanners(List<S> items) {
        BannerAdapter adapter = createBannerAdapter(items);
        if (adapter != null) {
            holder.getSimilarList().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.getSimilarList().setHasFixedSize(true);
            holder.getSimilarList().setAdapter(adapter);
            holder.getSimilarList().a(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.banner_item_right_margin)));
            holder.getSimilarLabel().setVisibility(View.VISIBLE);
            holder.getSimilarList().setVisibility(View.VISIBLE);
        }
    }

    public abstract CastAndCrewAdapter createAdapter(T item);

    /**
     * Runs only with non-empty action text. getActionItem must then return a non-null Series,
     * whose id is overwritten with that action text. When getDetailText is non-null, it is also
     * stored as the series' channel language.
     */
    private void showActionButton(T item) {
        String actionText = getActionText(item);
        if (actionText != null && !actionText.isEmpty()) {
            Series subItem = getActionItem(item);
            subItem.setId(actionText);

            String detailText = getDetailText(item);
            if (detailText != null) {
                subItem.setChannelLanguage(detailText);
            }

            holder.getMoreEpisodesContainer().setOnClickListener(new MoreEpisodesClickListener(this, subItem));
            holder.getMoreEpisodesContainer().setVisibility(View.VISIBLE);
        }
    }

    public abstract String getItemId(T item);

    public abstract int getVisibility(T item);

    public abstract String getActionText(T item);

    public Context getContext() {
        return context;
    }

    /**
     * The default means no series; subclasses that return a Recording let showSeriesButton offer
     * series management.
     */
    protected Recording getRecordingSeries(T item) {
        return null;
    }

    /**
     * Does nothing until a DownloadManager instance exists; otherwise the download looked up by
     * this item's id supplies the value kept in downloadState.
     */
    private void loadDownloadState(T item) {
        if (DownloadManager.getInstanceIfCreated() != null) {
            downloadState = DownloadManager.getInstanceIfCreated().getDownloadById(getItemId(item)).getDurationMinutes();
        }
    }

    protected String getExtraText(T item) {
        return null;
    }

    protected View.OnClickListener getExtraClickListener(T item) {
        return null;
    }

    protected boolean hasExtraInfo(T item) {
        return false;
    }

    /**
     * Both views are optional in the holder. The text is hidden when getExtraText returns null. A
     * click listener is set only when one is provided, so a missing listener leaves any earlier
     * listener in place.
     */
    private void showInfoLabels(T item) {
        if (holder.getWatchOnNowText() != null) {
            String extraText = getExtraText(item);
            if (extraText != null) {
                holder.getWatchOnNowText().setVisibility(View.VISIBLE);
                holder.getWatchOnNowText().setText(extraText);
                View.OnClickListener extraListener = getExtraClickListener(item);
                if (extraListener != null) {
                    holder.getWatchOnNowText().setOnClickListener(extraListener);
                }
            } else {
                holder.getWatchOnNowText().setVisibility(View.GONE);
            }
        }

        if (holder.getTeleclubNowLogo() != null) {
            if (hasExtraInfo(item)) {
                holder.getTeleclubNowLogo().setVisibility(View.VISIBLE);
            } else {
                holder.getTeleclubNowLogo().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The container is hidden first so a rebind clears it, then shown again only for recording
     * states 1 or 2 from getRecordingState.
     */
    private void showSeriesButton(T item) {
        if (holder.getManageSeriesContainer() == null) {
            return;
        }
        holder.getManageSeriesContainer().setVisibility(View.GONE);
        Recording series = getRecordingSeries(item);
        if (series != null) {
            int state = getRecordingState(series);
            if (state == 2 || state == 1) {
                holder.getManageSeriesContainer()
                        .setOnClickListener(new ManageSeriesClickListener(this, series));
                holder.getManageSeriesContainer().setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyTypeface(Paint paint) {
        paint.setTypeface(FontCache.loadTypeface(context.getAssets(),
                "TheSansB-W6SemiBold.ttf"));
    }

    /**
     * Draws the age rating text centred on a copy of the shared background drawable, returning a
     * new bitmap on each call.
     */
    private Bitmap renderAgeFlag(AgeRating ageRating) {
        int textSize = Math.round(getContext().getResources().getDimension(R.dimen.age_restriction_flag_text_size));

        Bitmap bgBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_age_restriction_bg);
        android.graphics.Bitmap.Config bitmapConfig = bgBmp.getConfig();
        // set default bitmap config if none

        if (bitmapConfig == null) {
            // Falls back to ARGB_8888 because copy needs a concrete config.
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        Bitmap bitmap = bgBmp.copy(bitmapConfig, true);

        // Canvas needs the mutable copy; drawing on the decoded resource bitmap itself would fail.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(a.b.h.a.a_2.a(getContext(), R.color.gray_bb));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(paint);
        int xPos = (canvas.getWidth() / 2);
        // Centres the text vertically: ascent is negative and descent positive, so with a height
        // of 40, ascent -12 and descent 4 this gives 20 - (-8 / 2) = 24 as the baseline.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        canvas.drawText(ageRating.getDisplayRating(), xPos, yPos, paint);

        return bitmap;
    }

    /**
     * Same drawing steps as renderAgeFlag, with a different text size and the language name in
     * upper case as the text.
     */
    private Bitmap renderLanguageFlag(Language language) {
        int textSize = Math.round(getContext().getResources().getDimension(R.dimen.language_flag_text_size));

        Bitmap bgBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_age_restriction_bg);
        android.graphics.Bitmap.Config bitmapConfig = bgBmp.getConfig();
        // set default bitmap config if none

        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one

        Bitmap bitmap = bgBmp.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(a.b.h.a.a_2.a(getContext(), R.color.gray_bb));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(paint);
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        canvas.drawText(language.getName().toUpperCase(), xPos, yPos, paint);

        return bitmap;
    }

    public abstract void updateProgress(long progress, T t, boolean manually);

    /**
     * Adds a new line with an icon and a status text for states 1 to 5. Each colour span covers
     * only the status text just appended, found by counting back its length from the end. State 3
     * stays uncoloured, and any other non-zero state adds only the newline.
     */
    protected void appendDownloadStatus(SpannableStringBuilder text) {
        if (downloadState != 0 && downloadState != -1) {
            text.append("\n");
            ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(getContext(), R.color.blue_17));
            ForegroundColorSpan orangeColorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(getContext(), R.color.orange_ff));
            String downloadStatus;
            switch (downloadState) {
                case 1:
                    appendFlagIcon(text, R.drawable.downloades_pending);
                    downloadStatus = getContext().getString(R.string.download_pending);
                    text.append(downloadStatus);
                    text.setSpan(blueColorSpan, text.length() - downloadStatus.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    appendFlagIcon(text, R.drawable.ic_downloaded);
                    // The %2.0f format rounds to no decimals and pads to two characters, so 7.6
                    // becomes " 8" in place of {PROGRESS}.
                    downloadStatus = getContext().getString(R.string.downloading_progress)
                            .replace("{PROGRESS}", String.format("%2.0f", progress));
                    text.append(downloadStatus);
                    text.setSpan(blueColorSpan, text.length() - downloadStatus.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    appendFlagIcon(text, R.drawable.icon_downloaded_list);
                    downloadStatus = getContext().getString(R.string.downloaded);
                    text.append(downloadStatus);
                    break;
                case 4:
                case 5:
                    appendFlagIcon(text, R.drawable.ic_downloaded_error);
                    downloadStatus = getContext().getString(R.string.download_failed);
                    // States 4 and 5 share the error icon and colour; 5 swaps the generic failure
                    // text for the not-enough-storage message.
                    if (downloadState == 5) {
                        downloadStatus = getContext().getString(R.string.not_enough_storage_desc_text);
                    }
                    text.append(downloadStatus);
                    text.setSpan(orangeColorSpan, text.length() - downloadStatus.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
    }

    /**
     * Appends three spaces and places the image span on the first of them only. For example, a
     * builder of length 10 grows to 13 and the span covers [10, 11), leaving two spaces as a gap
     * before the following text.
     */
    protected void appendFlagIcon(SpannableStringBuilder builder, int resourceId) {
        builder.append("   ");
        CachedImageSpan is = new CachedImageSpan(getContext(), resourceId);
        builder.setSpan(is, builder.length() - 3, builder.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Finds the recording level for one channel and season. A series entry with action 3 on the
     * matching channel code gives 1, which wins. Failing that, and only with a non-null
     * channelTitle, a season entry with action 3 gives 2 when its reference matches the title
     * ignoring case and its season number matches. Level 0 appends nothing.
     */
    protected void appendSeriesStatus(Recording recording, SpannableStringBuilder builder, int channelCode, int season, String channelTitle) {
        int recordingState = 0;
        if (recording.series != null) {
            for (SeriesEntry entry : recording.series) {
                if (entry.getAction() == 3) {
                    if (entry.getChannelId() == channelCode) {
                        recordingState = 1;
                    }
                }
            }
        }

        if (recordingState == 0 && channelTitle != null) {
            if (recording.seasons != null) {
                for (SeasonEntry entry : recording.seasons) {
                    if (entry.getAction() == 3 && entry.getReference() != null) {
                        if (entry.getReference().equalsIgnoreCase(channelTitle)) {
                            if (entry.getSeasonNumber() == season) {
                                recordingState = 2;
                            }
                        }
                    }
                }
            }
        }
        if (recordingState == 2 || recordingState == 1) {
            builder.append("\n");
            appendFlagIcon(builder, R.drawable.icon_rec_series_list);
            builder.append(getContext().getString(recordingState == 1 ? R.string.series_recording : R.string.season_recording));
        }
    }

    protected abstract View.OnClickListener getClickListener(T t);

    /**
     * When the header text is non-null, M must be a Broadcast, or the cast throws a
     * ClassCastException. The result is the long weekday-and-date form plus the time range, used
     * as the spoken description.
     */
    private String buildAirDate(M item, String airDate) {
        if (airDate != null) {
            Broadcast broadcast = (Broadcast) item;
            return DateUtils.formatDate(getContext(), broadcast.getStartMillis(), "EEEE d.MMMM.") + " " + DateUtils.formatTimeRange(
                    getContext(), broadcast.getStartMillis(), broadcast.getEndMillis());
        }
        return null;
    }

    /**
     * Builds the spoken form of the visible date text. The short date is replaced by the long date
     * plus time range, and the tail after the last end-time occurrence is kept with that time
     * stripped, so the range is not read twice. When the short date is not found, the text is
     * returned unchanged. getAiringInfo must not return null here.
     */
    private String buildAccessibleDate(T t, String originalText) {
        Broadcast extras = getAiringInfo(t);
        String explicitFormatDate = DateUtils.formatDate(getContext(), extras.getStartMillis(), "EEEE d.MMMM.")
                + " "
                + DateUtils.formatTimeRange(getContext(), extras.getStartMillis(), extras.getEndMillis());
        int startIndex = originalText.indexOf(DateUtils.formatDate(getContext(), extras.getStartMillis(), "EEE d.M."));
        if (startIndex != -1) {
            return originalText.substring(0, startIndex) + explicitFormatDate + originalText.substring(originalText.lastIndexOf(DateUtils.formatClock(extras.getEndMillis()))).replace(DateUtils.formatClock(extras.getEndMillis()), "");
        } else {
            return originalText;
        }
    }

    private void showInfoText(T t) {
        holder.getInfoText().setText(getDateText(t));
        // Reads the text back from the view so the description matches what is actually displayed.
        holder.getInfoText().setContentDescription(buildAccessibleDate(t, holder.getInfoText().getText().toString()));
    }

    private void showTitle(T t) {
        holder.getDescriptionText().setText(getTitle(t));
        // Posted so the show-more check runs later on the view's message queue, after the new text
        // has been set.
        holder.getDescriptionText().post(new ShowMoreVisibilityUpdater(this));
    }

    protected void bindHeader(M m) {
        showProgress(m);
        holder.getTitle().setText(getTitleText(m));
        holder.getToolbarTitle().setText(getTitleText(m));
        holder.getInfoText().setText(getHeaderText(m));
        holder.getInfoText().setContentDescription(buildAirDate(m, holder.getInfoText().getText().toString()));
    }

    public void bindStatus(T t) {
        setControlsVisibility(getVisibility(t), t);
    }

    public abstract void bindSpecific(T t);

    /**
     * The warning is shown first and hidden again in the default branch, so only statuses 2, 3, 5
     * and 8 leave a message visible.
     */
    protected void showAvailability(T t) {
        holder.getWarningMessage().setVisibility(View.VISIBLE);
        switch (getStatusCode(t)) {
            case 2:
                holder.getWarningMessage().setText(R.string.no_longer_avaiable);
                break;
            case 3:
                holder.getWarningMessage().setText(R.string.only_on_tv);
                break;
            case 5:
                holder.getWarningMessage().setText(getNotIncludedText(t));
                break;
            case 8:
                holder.getWarningMessage().setText(R.string.only_on_tv_ott_error);
                break;
            default:
                holder.getWarningMessage().setVisibility(View.GONE);
                break;
        }
    }

    protected String getNotIncludedText(T item) {
        return context.getString(R.string.not_included_in_your_subscription);
    }

    public abstract int getProgress(M m);

    public abstract String getTitleText(M m);

    public abstract SpannableStringBuilder getHeaderText(M m);

    protected abstract void setupFlagViews(T item, ImageView button, View tv);

    protected abstract Broadcast getAiringInfo(T item);

    /**
     * A recording of type 1 in state 3 counts as 1. Otherwise, any season entry with action 3
     * gives 2, and anything else gives 0. showSeriesButton reacts only to 1 and 2.
     */
    protected int getRecordingState(Recording recording) {
        if (recording.getType() == 1 && recording.getState() == 3) {
            return 1;
        }
        if (recording.seasons != null) {
            for (SeasonEntry season : recording.seasons) {
                if (season.getAction() == 3) {
                    return 2;
                }
            }

        }
        return 0;

    }

    /**
     * The item and listener are stored first so refreshDate and rebind can repeat parts of this
     * later. loadDownloadState runs before showInfoText, so date text built through
     * appendDownloadStatus sees the fresh state. bindSpecific runs after the common controls and
     * availability are set, so a subclass can adjust them.
     */
    protected void bindItem(T item, PlaybackCallback listener) {
        this.item = item;
        this.listener = listener;

        showDuration(item);
        showRating(item);
        showSubtitle(item);
        loadDownloadState(item);
        showInfoText(item);
        requestRecording(item, listener);
        showTitle(item);
        showAwards(item);

        showFlags(item);
        showActionButton(item);
        showList(item);
        setControlsVisibility(getVisibility(item), item);
        setCaptionVisibility(isAvailable(item) ? View.VISIBLE : View.GONE);
        showAvailability(item);
        bindSpecific(item);
        showInfoLabels(item);
        showRank(item);
        showSeriesButton(item);
    }

    public abstract BannerAdapter createBannerAdapter(List<S> items);

    public abstract Series getActionItem(T item);

    public abstract boolean isAvailable(T item);

    public abstract boolean isPlayable(T item);

    public abstract int getStatusCode(T item);

    public abstract String getBadgeText(T item);

    public abstract int getRank(T item);

    public abstract Set<Language> getLanguages(T item);

    public abstract SpannableStringBuilder getDateText(T item);

    public abstract float getRating(T item);

    public abstract String getRatingLink(T item);

    public abstract List<String> getAwards(T item);

    public abstract List<TechnicalInfo> getFlagItems(T item);

    public abstract String getDetailText(T item);

    public abstract int getPrimaryIcon(T item);

    public abstract int getSecondaryIcon(T item);

    public abstract String getTitle(T item);

    public abstract String getSecondaryText(T item);

    public abstract void release();

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Redraws only the date line of the last bound item, and skips it when nothing has been bound
     * yet.
     */
    public void refreshDate() {
        if (item != null) showInfoText(item);
    }

    /**
     * Re-binds only the recording buttons, and only once bindItem has stored both the item and the
     * listener.
     */
    public void rebind() {
        if (item != null && listener != null) {
            requestRecording(item, listener);
        }
    }

    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }
}
