/*
 * Binds the series header row of the program detail list: title, rating bar, an info line, an
 * expandable summary, badge flags, a filter spinner and a share button. bind is the entry point
 * and calls the private builders in a fixed order, relying on the view references the constructor
 * looked up. Badge bitmaps are drawn by copying a background drawable and painting centred text on
 * it. The spinner's options are rebuilt on each bind into filterOptions, and selectedId is matched
 * against them to restore the chosen filter.
 */
package com.dorvovex.tv.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.feature.base.OptionalFlagLayout;
import com.dorvovex.tv.feature.recording.RecordingTextFormatter;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.ExpandableTextView;
import com.dorvovex.tv.widget.button.ShareButton;
import com.dorvovex.tv.widget.font.FontCache;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ProgramDetailViewHolder extends RecyclerView.ViewHolder {
    Context context;

    private TextView titleView;
    private TextView infoView;
    ExpandableTextView descriptionView;
    View moreDescriptionButton;
    private RatingBar ratingBar;
    private Spinner filterSpinner;
    private View ratingBarPlaceholder;
    private LinearLayout shareContainer;
    private OptionalFlagLayout optionalFlagLayout;

    /**
     * Looks up each child view once for bind and the helpers; a cast fails here if the layout
     * holds a different widget type under one of these ids.
     */
    ProgramDetailViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        infoView = (TextView) itemView.findViewById(R.id.text_info);
        descriptionView = (ExpandableTextView) itemView.findViewById(R.id.text_description);
        moreDescriptionButton = itemView.findViewById(R.id.button_more_description);
        ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
        filterSpinner = (Spinner) itemView.findViewById(R.id.spinner);
        ratingBarPlaceholder = itemView.findViewById(R.id.view_rating_bar_placeholer);
        shareContainer = (LinearLayout) itemView.findViewById(R.id.button_share_container);
        optionalFlagLayout = (OptionalFlagLayout) itemView.findViewById(R.id.container_optional_flag);
    }

    /**
     * Rebuilt on every bind before findSelectedIndex reads it; null until the first bind.
     */
    List<Pair<Integer, String>> filterOptions;

    /**
     * Filter id to restore in the spinner; the default -1 is the id of the leading "All" entry, so
     * with nothing chosen findSelectedIndex lands on index 0.
     */
    int selectedId = -1;

    /**
     * Linear search of filterOptions for selectedId; an id absent from the current options, such
     * as a channel no longer among the episodes, falls back to index 0, the "All" entry.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < filterOptions.size(); i++) {
            if (filterOptions.get(i).first == selectedId) {
                return i;
            }
        }

        return 0;
    }

    private Bitmap createLanguageFlag(Language language) {
        float size = context.getResources().getDimension(R.dimen.language_flag_text_size);
        // Text size rounded to whole pixels, e.g. 13.6 becomes 14.0.
        float scaledPx = Math.round(size);

        // Uses the same background drawable as createAgeRestrictionFlag.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_age_restriction_bg);
        Bitmap.Config bitmapConfig = bmp.getConfig();
        // Bitmap.copy needs a config, so a decoded bitmap that reports none falls back to
        // ARGB_8888.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // A Canvas can only draw into a mutable bitmap, so a mutable copy is taken and returned in
        // place of the decoded one.
        bmp = bmp.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_bb));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(scaledPx);
        paint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(paint);

        // Centre the text vertically on the badge background
        int xPos = canvas.getWidth() / 2;
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        // The language name is drawn upper-cased.
        canvas.drawText(language.getName().toUpperCase(), xPos, yPos, paint);

        return bmp;
    }

    private void applyTypeface(Paint p) {
        Typeface typeface = FontCache.loadTypeface(context.getAssets(), "TheSansB-W6SemiBold.ttf");
        p.setTypeface(typeface);
    }

    private SpannableStringBuilder buildInfoText(Series item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Only the first genre is shown, and a null first element is skipped rather than
        // dereferenced.
        if (item.getGenres() != null && !item.getGenres().isEmpty() && item.getGenres().get(0) != null) {
            LocalizedTitle genre = item.getGenres().get(0);
            ssb.append(genre.getTitle());
        }

        if (item.getCountry() != null) {
            // The separator goes in only when a genre precedes it: genre "Drama" with country "US"
            // gives "Drama  |  US", while the country alone gives "US".
            if (ssb.length() > 0)
                ssb.append("  |  ");
            ssb.append(item.getCountry());
        }

        // RecordingTextFormatter appends the recording-type text onto the same builder, after
        // genre and country.
        RecordingTextFormatter.appendRecordingTypes(infoView.getContext(), item.getSeriesRecording(), ssb, true);

        return ssb;
    }

    private Bitmap createAgeRestrictionFlag(int age) {
        float size = context.getResources().getDimension(R.dimen.age_restriction_flag_text_size);
        float scaledPx = Math.round(size);

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_age_restriction_bg);
        Bitmap.Config bitmapConfig = bmp.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        bmp = bmp.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_bb));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(scaledPx);
        paint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(paint);

        int xPos = canvas.getWidth() / 2;
        // Places the baseline so the text's vertical midpoint sits at the canvas centre: ascent is
        // negative and descent positive, so height 40, ascent -12 and descent 4 give 20 - (-8 / 2)
        // = 24.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        // The age is drawn as plain digits, e.g. 16 gives "16".
        canvas.drawText(String.valueOf(age), xPos, yPos, paint);

        return bmp;
    }

    private Set<Language> collectLanguages(Series series) {
        Set<Language> languages = new HashSet<>();

        if (series.getLanguages() != null && !series.getLanguages().isEmpty()) {
            for (Language language : series.getLanguages()) {
                // Each entry is resolved again by name through Language.findByName and collected
                // in a HashSet, so entries with the same name give one flag; the set's iteration
                // order, and so the flag order, is not fixed.
                languages.add(Language.findByName(language.getName()));
            }
        }

        return languages;
    }

    /**
     * Collects filter ids from every episode of every season into a SparseArray, so a repeated id
     * keeps one entry, named by the last write.
     */
    private List<Pair<Integer, String>> buildFilterOptions(Series series) {
        SparseArray<String> idToName = new SparseArray<>();

        for (Season season : series.getSeasons()) {
            for (EpisodeItem episode : season.getEpisodes()) {
                // Domain type 2 contributes its channel id and name; domain type 1 instead
                // contributes fixed negative ids, one for each property the episode has.
                if (episode.getDomainType() == 2) {
                    idToName.put(episode.getChannelId(), episode.getChannelName());
                } else if (episode.getDomainType() == 1) {
                    // Teleclub entries use fixed negative ids
                    if (episode.getOnDemandType() != 0) {
                        idToName.put(-2, filterSpinner.getContext().getString(R.string.teleclub_on_demand));
                    }

                    if (episode.isNow()) {
                        idToName.put(-3, filterSpinner.getContext().getString(R.string.teleclub_now));
                    }

                    if (episode.isSvod()) {
                        idToName.put(-4, filterSpinner.getContext().getString(R.string.teleclub_play));
                    }
                }
            }
        }

        List<Pair<Integer, String>> filters = new ArrayList<>();

        // The "All" entry with id -1 always comes first, so the list is never empty, even when no
        // season holds an episode.
        filters.add(new Pair<>(-1, filterSpinner.getContext().getString(R.string.all)));

        // keyAt walks keys in ascending order; e.g. episodes on channel 7 plus one domain-type-1
        // episode that is both on demand and SVOD give All, -4, -2, 7.
        for (int i = 0; i < idToName.size(); i++) {
            int id = idToName.keyAt(i);
            String name = idToName.get(id);

            filters.add(new Pair<>(id, name));
        }

        return filters;
    }

    private void addFlags(Series series) {
        RelativeLayout flags = optionalFlagLayout;
        // Cleared first so rebinding the holder does not stack flags from an earlier series.
        flags.removeAllViews();

        float rating = series.getRating();
        String ratingLink = series.getImdbIdentifier();
        // The rating badge needs both a positive rating and a non-blank link, which its click
        // listener opens.
        if (rating > 0) {
            if (!StringUtils.isNullOrBlank(ratingLink)) {
                View ratingView = LayoutInflater.from(context).inflate(R.layout.item_imdb_flag, flags, false);
                CustomTextView ratingTextView = (CustomTextView) ratingView.findViewById(R.id.text_rating);
                ratingTextView.setText(String.valueOf(rating));
                ratingView.setOnClickListener(new UrlOpenClickListener(this, ratingLink));
                flags.addView(ratingView);
            }
        }

        int age = series.getAgeRestriction();

        // Any non-zero age gets a badge.
        if (age != 0) {
            View ageFlagView = LayoutInflater.from(context).inflate(R.layout.item_optiona_flag, flags, false);
            ImageView flagImage = (ImageView) ageFlagView.findViewById(R.id.image_icon);
            Bitmap ageFlag = createAgeRestrictionFlag(age);
            flagImage.setImageBitmap(ageFlag);
            flags.addView(ageFlagView);
        }

        Set<Language> languages = collectLanguages(series);

        for (Language language : languages) {
            View languageFlagView = LayoutInflater.from(context).inflate(R.layout.item_optiona_flag, flags, false);
            ImageView flagImage = (ImageView) languageFlagView.findViewById(R.id.image_icon);
            Bitmap languageFlag = createLanguageFlag(language);
            flagImage.setImageBitmap(languageFlag);
            flags.addView(languageFlagView);
        }

        if (flags.getChildCount() > 0) {
            flags.setVisibility(View.VISIBLE);
        }
    }

    private void addShareButton(Series series) {
        ShareButton shareButton = new ShareButton(shareContainer.getContext());
        shareContainer.addView(shareButton);

        // The listener receives this holder and the series being bound.
        shareButton.setOnClickListener(new SeriesLinkClickListener(this, series));
    }

    public void bind(Series series, int filterId, SeriesDetailAdapter.OnSeasonSelectedListener listener) {
        titleView.setText(series.getTitle());

        // With a maximum of 100 the rating reads as progress on a 0–100 scale; INVISIBLE rather
        // than GONE keeps the bar's space when there is no rating.
        ratingBar.setMax(100);
        ratingBar.setProgress(series.getRating());
        ratingBar.setVisibility(series.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);

        // Title drawables are removed only once a non-empty title is present; the info drawables,
        // description background and rating placeholder below are cleared on every bind.
        if (series.getTitle() != null && !series.getTitle().isEmpty()) {
            titleView.setCompoundDrawables(null, null, null, null);
        }

        infoView.setCompoundDrawables(null, null, null, null);
        descriptionView.setBackground(null);
        ratingBarPlaceholder.setVisibility(View.INVISIBLE);

        SpannableStringBuilder infoText = buildInfoText(series);
        infoView.setText(infoText);

        addFlags(series);

        // The "no information" text appears only when data has arrived and the summary is null or
        // empty; before that the summary is shown as it is, even if null.
        if (series.hasData() && (series.getSummary() == null || series.getSummary().isEmpty())) {
            descriptionView.setText(context.getString(R.string.no_information_available));
        } else {
            descriptionView.setText(series.getSummary());
        }

        // Posted rather than run directly, so the task runs on a later pass of the UI thread,
        // after the description text set above.
        descriptionView.post(new ShowMoreVisibilityTask(this));

        filterOptions = buildFilterOptions(series);

        SeriesFilterAdapter adapter = new SeriesFilterAdapter(filterSpinner.getContext(), R.layout.item_series_filter, R.id.text_title, filterOptions);
        // The adapter gets the caller's filterId, while the spinner position comes from
        // selectedId.
        adapter.setSelectedFilter(filterId);

        filterSpinner.setAdapter(adapter);

        // The selection is restored only once data is present, the same check as the description
        // fallback.
        if (series.hasData()) {
            filterSpinner.setSelection(findSelectedIndex());
        }
        filterSpinner.setOnItemSelectedListener(new SeasonSelectedListener(this, listener));

        // Cleared first so each bind leaves one share button in the container.
        shareContainer.removeAllViews();
        addShareButton(series);
    }
}
