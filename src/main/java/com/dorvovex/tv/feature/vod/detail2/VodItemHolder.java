/*
 * Binds one episode row in a RecyclerView. bind fills the title, a purchased or rented status
 * line, a channel logo, the play controls, a row click listener, the cover image and a line of
 * inline icon badges. The offer type and the episode's availability stores decide the logo and a
 * preview type. That preview type goes to both the cover and the row click listeners, so the logo
 * and the click behaviour follow one decision.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class VodItemHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView subtitleText;
    private ImageView playButton;
    private ImageView coverImage;
    private ImageView channelLogo;
    private ImageView playOnTvButton;
    private TextView iconText;

    VodItemHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.text_title);
        subtitleText = (TextView) view.findViewById(R.id.text_subtitle);
        playButton = (ImageView) view.findViewById(R.id.button_play);
        coverImage = (ImageView) view.findViewById(R.id.image_cover);
        channelLogo = (ImageView) view.findViewById(R.id.image_channel_logo);
        playOnTvButton = (ImageView) view.findViewById(R.id.button_play_on_tv);
        iconText = (TextView) view.findViewById(R.id.text_icon);
    }

    /**
     * Builds one image span per badge: a watched icon if the episode is watched, and a play-on-TV
     * icon if PlaybackChecker matches its id. Each badge appends two spaces and spans only the
     * first, so two badges give four spaces with spans at [0,1) and [2,3). No badges give empty
     * text.
     */
    private SpannableStringBuilder buildBadgeText(Context context, Episode episode) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int height = Math.round(DeviceInfo.dpToPixels(15.0F, context));
        int width = Math.round(DeviceInfo.dpToPixels(17.0F, context));
        // The bounds below make each icon width by height and push it down by offsetY.
        int offsetY = Math.round(DeviceInfo.dpToPixels(4.0F, context));


        List<Integer> imagesRes = new ArrayList<>();
        int offset = 0;

        if (episode != null && episode.isWatched())
            imagesRes.add(R.drawable.icon_watched_list);

        if (episode != null && episode.getId() != null && PlaybackChecker.getInstance().matches(episode.getId())) {
            imagesRes.add(R.drawable.play_on_tv);
        }

        // Each badge decodes a new Bitmap from resources on every bind.
        for (int i = 0; i < imagesRes.size(); i++) {
            builder.append("  ");
            Resources res = context.getResources();
            ImageSpan span = new ImageSpan(context, BitmapFactory.decodeResource(res, imagesRes.get(i)), ImageSpan.ALIGN_BASELINE);
            span.getDrawable().setBounds(0, offsetY, width, height + offsetY);
            builder.setSpan(span, offset, offset + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            offset += 2;
        }

        return builder;
    }

    /**
     * Colours the subtitle and shows "purchased", otherwise "rented" only while the current time
     * is at or before the rental expiry. Any other case sets an empty string, which also clears
     * status left from a reused row.
     */
    private void bindPurchaseStatus(Episode episode) {
        subtitleText.setTextColor(ContextCompat.getColor(subtitleText.getContext(), R.color.blue_0e));
        String status = "";
        if(episode.isPurchased()){
            status = status + subtitleText.getResources().getString(R.string.text_purchased);
        } else if(episode.isRented() && DateUtils.now().getTime() <= episode.getRentedExpiration()) {
            status = status + subtitleText.getResources().getString(R.string.text_rented);
        }
        subtitleText.setText(status);
    }

    /**
     * episode must be non-null, since its fields are read without checks. clickListenerFactory is
     * only used when the badge type is 1.
     */
    public void bind(Episode episode, int offerType, SeriesAdapter.EpisodePlayListener playListener, ClickListenerFactory clickListenerFactory) {
        //Hide play on TV button
        if (playOnTvButton != null) {
            // The layout may lack this button, hence the null check; it is hidden first so a
            // reused row does not keep it visible.
            playOnTvButton.setVisibility(View.GONE);
        }
        //Build title
        String title = "E" + episode.getEpisodeNumber() + ": " + episode.getTitle();
        titleText.setText(title);
        //Show that item is purchased
        bindPurchaseStatus(episode);
        //Show correct live channel icon
        int iconRes = R.drawable.icon_teleclub_on_demand;
        // previewType ends as 0 unless the stores list is non-null, offerType is 1 or 2, and that
        // offer's availability state is nonzero; then it equals offerType. The logo likewise stays
        // the on-demand icon unless one of those two cases matches.
        int previewType = 0;
        if (episode.getAvailabilityStores() != null) {
            previewType = 2;
            if (offerType == 2) {
                int state = OfferHelper.findAvailabilityState(2, episode.getAvailabilityStores());;
                if (state != 0) {
                    iconRes = R.drawable.icon_teleclub_now;
                } else previewType = 0;
            } else if (offerType == 1) {
                int state = OfferHelper.findAvailabilityState(1, episode.getAvailabilityStores());
                if (state != 0) {
                    // A French default language picks the alternate play logo.
                    iconRes = LanguageUtils.getDefaultLanguage().equals("fr") ? R.drawable.icon_teleclub_canal_play : R.drawable.icon_teleclub_play;
                    previewType = 1;
                } else previewType = 0;
            } else previewType = 0;
        }

        channelLogo.setImageResource(iconRes);
        //Setup play buttons
        int type = OfferHelper.getBadgeType(episode);
        // hasServices is true when the user has at least one service; it is passed to
        // RecordingController for types 1 and 3.
        boolean hasServices = AppPreferences.getInstance().getUserServiceCount() > 0;
        if (type == 1) {
            RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0, hasServices, episode);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.icon_play_list);
            playButton.setFocusable(false);
            coverImage.setOnClickListener(clickListenerFactory.createClickListener(ItemMapper.fromMovieItem(episode), true, null, previewType));
            coverImage.setContentDescription(episode.getTitle());
        } else if (type == 3) {
            RecordingController.getInstance().bindPlayOnTvButton(playButton, coverImage, R.drawable.icon_play_on_tv_list, hasServices, episode);
        } else {
            playButton.setVisibility(View.INVISIBLE);
            coverImage.setOnClickListener(null);
        }
        //Setup click for episode
        itemView.setOnClickListener(new EpisodeClickListener(VodItemHolder.this, playListener, episode, previewType));
        //Load cover
        if (episode.getImageContentPath() != null) {
            ImageLoader.loadCoverPlaceholder(coverImage, episode.getImageContentPath());
        } else {
            // A placeholder is set so a reused row never keeps the previous episode's cover.
            coverImage.setImageResource(R.drawable.icon_placeholder_img);
        }
        //Load text icons
        iconText.setText(buildBadgeText(itemView.getContext(), episode));
    }
}
