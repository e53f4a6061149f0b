/*
 * Binds one Season into a detail row: bind calls the private builders in a fixed order to fill the
 * title, a genre/country/year info line with coloured availability text, the description, awards,
 * age, language and technical flags, a warning line, the price, an episodes link, an icon chosen
 * by itemType, a channel logo and a share button. bindPlaceholder fills only the title, a
 * no-information description and the icon from a Broadcast. The billing flag from AppPreferences
 * gates both price and warning, and clicks go to listener classes that receive this holder.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.base.OptionalFlagLayout;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.ExpandableTextView;
import com.dorvovex.tv.widget.button.ShareButton;
import com.dorvovex.tv.widget.font.FontCache;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VodItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Source of strings, colours, drawables, fonts and inflaters for the builders below.
     */
    Context context;

    private TextView titleView;

    private TextView infoView;

    /**
     * Looked up only on tablets and null otherwise; bind checks it before loading a cover.
     */
    private ImageView titleImage;

    CustomTextView priceView;

    ExpandableTextView descriptionView;

    View moreDescriptionButton;

    LinearLayout awardsContainer;

    private View firstAwardView;

    private View moreAwardsButton;

    private OptionalFlagLayout optionalFlagLayout;

    private View moreEpisodesContainer;

    private TextView warningView;

    private ImageView teleclubIcon;

    private ImageView channelLogo;

    private LinearLayout shareContainer;

    /**
     * Passed in by the creator; 0, 1 and 2 choose the drawable in updateTeleclubIcon, and only 2
     * lets updateChannelLogo show a logo.
     */
    private int itemType;

    /**
     * Each child view is found once here so binding does not search the tree again; the title
     * image is looked up only on tablets.
     */
    VodItemViewHolder(View itemView, Context context, int itemType) {
        super(itemView);
        this.context = context;
        this.itemType = itemType;
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        infoView = (TextView) itemView.findViewById(R.id.text_info);
        priceView = (CustomTextView) itemView.findViewById(R.id.text_price);
        descriptionView = (ExpandableTextView) itemView.findViewById(R.id.text_description);
        moreDescriptionButton = itemView.findViewById(R.id.button_more_description);
        awardsContainer = (LinearLayout) itemView.findViewById(R.id.container_awards);
        firstAwardView = itemView.findViewById(R.id.item_first_award);
        moreAwardsButton = itemView.findViewById(R.id.button_more_awards);
        optionalFlagLayout = (OptionalFlagLayout) itemView.findViewById(R.id.container_optional_flag);
        moreEpisodesContainer = itemView.findViewById(R.id.container_more_episodes);
        warningView = (TextView) itemView.findViewById(R.id.warning_message);
        teleclubIcon = (ImageView) itemView.findViewById(R.id.teleclub_icon);
        channelLogo = (ImageView) itemView.findViewById(R.id.image_channel_logo);
        shareContainer = (LinearLayout) itemView.findViewById(R.id.button_share_container);
        if (DeviceInfo.isTablet()) {
            titleImage = (ImageView) itemView.findViewById(R.id.image_title);
        }
    }

    /**
     * Picks the icon from itemType: 0 and 2 have fixed drawables, and 1 switches to a separate
     * drawable when the default language is "fr". Any other type leaves the previous image, since
     * there is no default branch.
     */
    private void updateTeleclubIcon() {
        switch (itemType) {
            case 0:
                teleclubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_teleclub_on_demand));
                break;
            case 2:
                teleclubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_teleclub_now));
                break;
            case 1:
                if (LanguageUtils.getDefaultLanguage().equals("fr"))
                    teleclubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_teleclub_canal_play));
                else teleclubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_teleclub_play));
                break;

        }
    }

    /**
     * Billable here means AppPreferences reports allDevicesInactive(); bindPrice and bindWarning
     * both read it on each bind.
     */
    private boolean isBillable() {
        return AppPreferences.getInstance().allDevicesInactive();
    }

    /**
     * Draws the age rating's display text centred on a copy of the restriction background
     * drawable, using the flag font and the gray_bb colour, and returns the new bitmap for
     * bindOptionalFlags.
     */
    private Bitmap createAgeFlag(AgeRating ageRating) {
        Resources res = context.getResources();
        // The dimension is rounded to whole pixels before it becomes the text size.
        float textSize = Math.round(res.getDimension(R.dimen.age_restriction_flag_text_size));
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_age_restriction_bg);
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null)
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);

        Paint textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        int textColor = a.b.h.a.a_2.a(context, R.color.gray_bb);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        applyFlagTypeface(textPaint);

        // calculate x and y position where your text will be placed
        int textX = canvas.getWidth() / 2;
        // Baseline for vertical centring: half the height minus the midpoint of ascent and
        // descent. With height 40, ascent -12 and descent 4 the midpoint is -4, so the baseline
        // sits at 24 and the glyphs span 12 to 28, centred on 20.
        int textY = (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));

        canvas.drawText(ageRating.getDisplayRating(), textX, textY, textPaint);

        return bitmap;

    }

    /**
     * Same drawing as createAgeFlag on the same background, but with the language flag text size
     * and the upper-cased language name.
     */
    private Bitmap createLanguageFlag(Language language) {
        Resources res = context.getResources();
        float textSize = Math.round(res.getDimension(R.dimen.language_flag_text_size));
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.icon_age_restriction_bg);
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null)
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);

        Paint textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        int textColor = a.b.h.a.a_2.a(context, R.color.gray_bb);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        applyFlagTypeface(textPaint);

        // calculate x and y position where your text will be placed
        int textX = canvas.getWidth() / 2;
        int textY = (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));

        canvas.drawText(language.getName().toUpperCase(), textX, textY, textPaint);

        return bitmap;

    }

    /**
     * Builds the warning text: empty for a purchased season, otherwise up to three lines from
     * OfferHelper kinds 1, then 2 when rented, then 4 when either store state for kinds 1 or 2
     * equals 1. Null texts are skipped, so the result can be empty, and bindWarning then hides the
     * view.
     */
    private String buildStatusText(Season series) {
        final StringBuilder statusMessage = new StringBuilder();
        if (series.isPurchased()) return statusMessage.toString();
        String availabilityText = OfferHelper.getAvailabilityText(1, series, context);
        if (availabilityText != null)
            appendLine(statusMessage, availabilityText);
        if (series.isRented()) {
            availabilityText = OfferHelper.getAvailabilityText(2, series, context);
            if (availabilityText != null)
                appendLine(statusMessage, availabilityText);
        }

        if (OfferHelper.findAvailabilityState(1, series.getAvailabilityStores()) ==
                1 || OfferHelper.findAvailabilityState(2, series.getAvailabilityStores()) ==
                1) {
            availabilityText= OfferHelper.getAvailabilityText(4, series, context);
            if (availabilityText != null)
                appendLine(statusMessage, availabilityText);
        }

        return statusMessage.toString();

    }

    /**
     * Each call goes through FontCache.loadTypeface with the asset font name; both flag builders
     * share it so their text looks alike.
     */
    private void applyFlagTypeface(Paint textPaint) {
        Typeface faceTypeface = FontCache.loadTypeface(context.getAssets(), "TheSansB-W6SemiBold.ttf");
        textPaint.setTypeface(faceTypeface);
    }

    /**
     * The two spaces after the spanned one stay as a gap before the following text. Starting from
     * length 10, the append gives 13 and the icon covers [10, 11).
     */
    private void appendIconSpan(SpannableStringBuilder sb, int resourceId) {
        // insert placeholder spaces for the icon
        sb.append("   ");
        // apply image span to the first of the inserted spaces
        sb.setSpan(new CachedImageSpan(context, resourceId), sb.length()
                - 3, sb.length() - 2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The separator goes only between lines, never before the first: appending "A" then "B" gives
     * "A", then "A" plus the line separator plus "B".
     */
    private void appendLine(StringBuilder sb, String line) {
        final String newline = System.lineSeparator();
        if (!sb.toString().equals("")) sb.append(newline);
        sb.append(line);
    }

    /**
     * Returns null for no awards, which bindAwards treats as nothing to show. The list from
     * getAwards is sorted in place by Award's natural order, then each entry becomes category,
     * title and festival joined by " - " with null parts left out; category "X" and festival "Y"
     * without a title give "X - Y", while a null festival leaves a trailing " - ".
     */
    private List<String> getAwardTitles(Season series) {
        List<Award> awards = series.getAwards();
        if (awards == null || awards.isEmpty())
            return null;

        Collections.sort(awards);
        List<String> titles = new ArrayList<>();
        for (Award award : awards) {
            StringBuilder titleBuilder = new StringBuilder();
            if (award.getCategory() != null) {
                titleBuilder.append(award.getCategory());
                titleBuilder.append(" - ");
            }
            if (award.getTitle() != null) {
                titleBuilder.append(award.getTitle());
                titleBuilder.append(" - ");
            }
            if (award.getFestival() != null) {
                titleBuilder.append(award.getFestival());
            }
            titles.add(titleBuilder.toString());
        }

        return titles;

    }

    /**
     * The logo is hidden first so a reused holder does not keep an earlier logo; it is shown only
     * for itemType 2 and only from the first offer of type 4 with a channel identifier, which is
     * parsed as an integer id.
     */
    private void updateChannelLogo(Season series) {
        channelLogo.setVisibility(View.GONE);
        if (itemType != 2) {
            return;
        }
        if (series.getAvailabilities() == null) return;
        for (Offer offer : series.getAvailabilities()) {
            if (offer.getType() == 4 && offer.getChannelIdentifier() != null) {
                try {
                    ImageLoader.loadChannelLogo(channelLogo, Integer.parseInt(offer.getChannelIdentifier()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                channelLogo.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Null and empty descriptions both fall back to the no-information string.
     */
    private String getDescriptionText(Season series) {
        if (series.getDescription() != null && !series.getDescription().isEmpty())
            return series.getDescription();
        else
            return context.getString(R.string.no_information_available);
    }

    /**
     * Builds genres, a "  |  " divider, country and year, then a newline and the availability
     * text. Genres Drama and Comedy, country CH and release date 2015-03-01 give "Drama, Comedy
     * |  CH 2015" plus newline; a comma follows each genre but the last and a space follows every
     * genre.
     */
    private SpannableStringBuilder buildInfoLine(Season series) {
        SpannableStringBuilder infoLine = new SpannableStringBuilder();
        for (int i = 0; series.getGenres() != null && i < series.getGenres().size(); i++) {
            infoLine.append(series.getGenres().get(i).getTitle());
            if (i < series.getGenres().size() - 1) {
                infoLine.append(",");
            }
            infoLine.append(" ");
        }
        if (series.getGenres() != null && !series.getGenres().isEmpty()) {
            infoLine.append("  |  ");
        }
        if (series.getCountry() != null) {
            infoLine.append(series.getCountry());
        }
        if (series.getReleaseDate() != null && series.getReleaseDate().length() >= 4) {
            // Takes the first four characters as the year; a shorter release date is skipped.
            infoLine.append(" ").append(series.getReleaseDate().substring(0, 4));
        }
        infoLine.append("\n");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.gray_33));

        SpannableStringBuilder availabilityText = buildAvailabilityText(series);
        infoLine.append(availabilityText);
        // The grey span range is computed after appending, so it covers exactly the availability
        // part and none of the info line before it.
        infoLine.setSpan(colorSpan, infoLine.length() - availabilityText.length(), infoLine.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return infoLine;
    }

    /**
     * A HashSet drops a second equal Language, so matching spoken and original languages give one
     * flag; its iteration order, and so the flag order, is not fixed.
     */
    private Set<Language> getLanguages(Season series) {

        Set<Language> languages = new HashSet<>();

        if (series.getLanguage() != null && !series.getLanguage().isEmpty()) {
            Language language = Language.findByName(series.getLanguage());
            languages.add(language);
        }

        if (series.getOriginalLanguage() != null && !series.getOriginalLanguage().isEmpty()) {
            Language language = Language.findByName(series.getOriginalLanguage());
            languages.add(language);
        }

        return languages;
    }


    /**
     * Builds the availability lines from the store states for kinds 1 and 2: state 2 adds the
     * included text, state 1 adds an icon and the available text and then moves boldStart past it.
     * A purchase adds a cart icon and label and wins over a rental, which adds the time left until
     * expiry.
     */
    private SpannableStringBuilder buildAvailabilityText(Season series) {

        SpannableStringBuilder availabilityText = new SpannableStringBuilder();

        ForegroundColorSpan boldColorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.blue_14));

        ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.gray_33));

        int playAvailability = OfferHelper.findAvailabilityState(1, series.getAvailabilityStores());

        int nowAvailability = OfferHelper.findAvailabilityState(2, series.getAvailabilityStores());

        int boldStart = 0;

        if (playAvailability == 2) {
            availabilityText.append(context.getString(R.string.included_teleclub_play)).append("\n");
        } else if (playAvailability == 1) {
            availabilityText.setSpan(boldColorSpan, boldStart, availabilityText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            appendIconSpan(availabilityText, R.drawable.tv_icon_infoline_tvasset_tc_now);
            availabilityText.append(context.getString(R.string.available_teleclub_play)).append("\n");
            availabilityText.setSpan(normalColorSpan, availabilityText.length() - context.getString(R.string.available_teleclub_play).length(), availabilityText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            boldStart = availabilityText.length();
        }


        if (nowAvailability == 2) {
            availabilityText.append(context.getString(R.string.included_teleclub_now)).append("\n");
        } else if (nowAvailability == 1) {
            availabilityText.setSpan(boldColorSpan, boldStart, availabilityText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            appendIconSpan(availabilityText, R.drawable.tv_icon_infoline_tvasset_tc_now);

            availabilityText.append(context.getString(R.string.available_teleclub_now)).append("\n");
            availabilityText.setSpan(normalColorSpan, availabilityText.length() - context.getString(R.string.available_teleclub_now).length(), availabilityText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            boldStart = availabilityText.length();
        }


        if (series.isPurchased()) {
            appendIconSpan(availabilityText, R.drawable.icon_shopping_cart);
            final String purchaseLabel = context.getString(R.string.text_purchased);
            availabilityText.append(purchaseLabel);
        } else if (series.isRented()) {
            availabilityText.append(context.getString(R.string.rented_time_left)).append(" ");
            final String formattedExpiration = DateUtils.formatTimeUntil(series.getRentedExpiration());
            availabilityText.append(formattedExpiration);
        }
        // boldColorSpan is one object and setSpan moves a span that is already attached, so this
        // last call fixes its range: from the end of the last state 1 block, or 0 if none, to the
        // end of the text.
        availabilityText.setSpan(boldColorSpan, boldStart, availabilityText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return availabilityText;
    }

    /**
     * True when any offer has type 1; a null offer list counts as none. bindPrice uses it together
     * with hasNowOffer.
     */
    private boolean hasPlayOffer(Season series) {
        if (series.getAvailabilities() == null) return false;
        for (Offer offer : series.getAvailabilities()) {
            if (offer.getType() == 1) return true;
        }
        return false;
    }

    /**
     * Same search as hasPlayOffer, for offer type 2.
     */
    private boolean hasNowOffer(Season series) {
        if (series.getAvailabilities() == null) return false;
        for (Offer offer : series.getAvailabilities()) {
            if (offer.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both views are hidden first so a reused holder drops old awards; the first title is shown
     * inline and, when there are more, the button's listener gets the full list.
     */
    private void bindAwards(Season series) {
        awardsContainer.setVisibility(View.GONE);
        moreAwardsButton.setVisibility(View.GONE);
        List<String> awards = getAwardTitles(series);
        if (awards != null && !awards.isEmpty()) {
            TextView awardView = (TextView) firstAwardView.findViewById(R.id.text_award);
            String awardText = awards.get(0);
            awardView.setText(awardText);
            if (awards.size() > 1) {
                moreAwardsButton.setOnClickListener(new AwardsExpandClickListener(this, awards));
                moreAwardsButton.setVisibility(View.VISIBLE);
            }
            awardsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SetupButtonsRunnable is posted so it runs later on the view's queue, after the new text is
     * set rather than during this call.
     */
    private void bindDescription(Season series) {
        descriptionView.setText(getDescriptionText(series));
        descriptionView.post(new SetupButtonsRunnable(this));
    }

    /**
     * The episodes container is shown only when the season has a non-empty global series id, and
     * its click listener gets the season mapped to a Series.
     */
    private void bindEpisodes(Season season) {
        String seriesId = season.getGlobalSeriesId();
        if (seriesId != null && !seriesId.isEmpty()) {
            Series series = CatalogItemMapper.fromSeason(season);
            moreEpisodesContainer.setOnClickListener(new ShowItemClickListener(this, series));
            moreEpisodesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears old flags, then adds an age flag, one flag per language and one icon per technical
     * info code; code 11 is skipped and 10, 12, 13, 14 and 15 map to their drawables. The layout
     * is made visible only when at least one flag was added.
     */
    private void bindOptionalFlags(Season series) {
        OptionalFlagLayout flagLayout = optionalFlagLayout;
        flagLayout.removeAllViews();
        AgeRating ageRating = series.getAgeRestriction();
        if (ageRating != null) {
            final View containerView = LayoutInflater.from(context).inflate(R.layout.item_optiona_flag, flagLayout, false);
            final ImageView imageView = (ImageView) containerView.findViewById(R.id.image_icon);
            imageView.setImageBitmap(createAgeFlag(ageRating));
            flagLayout.addView(containerView);
        }

        for (Language language : getLanguages(series)) {
            final View containerView = LayoutInflater.from(context).inflate(R.layout.item_optiona_flag, flagLayout, false);
            final ImageView imageView = (ImageView) containerView.findViewById(R.id.image_icon);
            imageView.setImageBitmap(createLanguageFlag(language));
            flagLayout.addView(containerView);
        }

        final List<TechnicalInfo> technicalInfos = series.getTechnicalInfos();
        if (technicalInfos != null && !technicalInfos.isEmpty()) {
            for(TechnicalInfo technicalInfo : technicalInfos) {
                if(technicalInfo.getInfo() == 11) {
                    continue;
                }
                final View containerView = LayoutInflater.from(context).inflate(R.layout.item_optiona_flag, flagLayout, false);
                final ImageView imageView = (ImageView) containerView.findViewById(R.id.image_icon);
                switch (technicalInfo.getInfo()) {
                    case 10 :
                        imageView.setImageResource(R.drawable.icon_subtitles);
                        break;
                    case 12 :
                        imageView.setImageResource(R.drawable.icon_narratedaudio);
                        break;
                    case 13 :
                        imageView.setImageResource(R.drawable.icon_multitone);
                        break;
                    case 14 :
                        imageView.setImageResource(R.drawable.icon_hearingimpaired);
                        break;
                    case 15 :
                        imageView.setImageResource(R.drawable.icon_dolby);
                        break;
                }

                flagLayout.addView(containerView);
            }
        }

        if (flagLayout.getChildCount() > 0) {
            flagLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new ShareButton is created on each call, which is why bind empties shareContainer just
     * before calling this.
     */
    private void bindShareButton(final Season series) {
        ShareButton shareButton = new ShareButton(shareContainer.getContext());
        shareContainer.addView(shareButton);

        shareButton.setOnClickListener(new SeriesClickListener(this, series));
    }

    /**
     * The price shows only when billable, not purchased and at least one offer of type 1 or 2
     * exists. In that branch isPurchased is false, so OfferHelper receives false for it, and an
     * empty price text still hides the view.
     */
    private void bindPrice(Season series) {
        final boolean billable = isBillable();
        if (!billable) {
            priceView.setVisibility(View.GONE);
            return;
        }

        if (series.isPurchased() || !(hasNowOffer(series) || hasPlayOffer(series))) {
            priceView.setVisibility(View.GONE);
        } else {
            String priceText = OfferHelper.buildPriceText(series, series.isPurchased(), series.isRented(), context);
            priceView.setText(priceText);
            priceView.setOnClickListener(new ShowInfoDialogClickListener(this, series));

            priceView.setVisibility(priceText.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A non-billable state shows the HTML message with LinkMovementMethod so its links are
     * clickable; otherwise the text from buildStatusText is shown, or the view is hidden when that
     * text is empty.
     */
    private void bindWarning(Season series) {
        if (!isBillable()) {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(Html.fromHtml(context.getString(R.string.messages_for_no_billable)));
            warningView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String statusText = buildStatusText(series);
            if (statusText.isEmpty() || !isBillable()) {
                warningView.setVisibility(View.GONE);
            } else {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(statusText);
            }
        }
    }

    /**
     * A null season leaves every view as it was. The title view shows the globalSeriesId argument
     * when non-null, and the cover goes into titleImage only where that view was found.
     */
    public void bind(Season series, String globalSeriesId) {
        if (series != null) {

            if (globalSeriesId != null) {
                titleView.setText(globalSeriesId);
            }
            if ( titleImage != null) {
                String imagePath = series.getImageContentPath();
                ImageLoader.loadCover(titleImage,imagePath);
            }

            infoView.setText(buildInfoLine(series));

            bindDescription(series);

            bindAwards(series);

            bindOptionalFlags(series);

            bindWarning(series);

            bindPrice(series);

            bindEpisodes(series);

            updateTeleclubIcon();

            updateChannelLogo(series);

            // Clearing first keeps only the one button bindShareButton is about to add.
            shareContainer.removeAllViews();

            bindShareButton(series);
        }
    }

    /**
     * Used when only a Broadcast is at hand: sets its title if present and the no-information
     * description, hides the more-description button and episodes container, and refreshes the
     * icon; a null broadcast changes nothing.
     */
    public void bindPlaceholder(Broadcast broadcast) {
        if(broadcast != null) {
            if (broadcast.getTitle() != null) {
                titleView.setText(broadcast.getTitle());
            }

            descriptionView.setText(context.getString(R.string.no_information_available));
            moreDescriptionButton.setVisibility(View.GONE);
            moreEpisodesContainer.setVisibility(View.GONE);
            updateTeleclubIcon();
        }
    }

}
