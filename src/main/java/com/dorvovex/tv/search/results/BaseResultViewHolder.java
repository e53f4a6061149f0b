/*
 * Holds the shared row layout for search results: each subclass inflates the same item_search_list
 * layout, then shows or hides the child views it needs. The constructor looks up every child view
 * once, and the subclasses' bind methods toggle visibility and fill in text and images.
 * buildIconText turns a list of drawable resource ids into a run of inline bitmaps for a single
 * TextView. loadCover chooses the cover image path.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.List;

public class BaseResultViewHolder extends RecyclerView.ViewHolder {
    final TextView nowText;
    final ImageView coverImage;
    final ImageView channelLogo;
    final ImageView bigChannelLogo;
    final TextView titleText;
    final TextView subtitleText;
    final TextView iconText;
    final ImageView playButton;
    final View seriesCover;
    final TextView channelTitle;
    final TextView warningText;
    final ImageView posterImage;
    final ImageView participantImage;
    final ImageView playOnTvButton;
    protected ClickListenerFactory actionHandler;

    BaseResultViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false));
        nowText = (TextView) itemView.findViewById(R.id.text_now);
        coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
        channelLogo = (ImageView) itemView.findViewById(R.id.image_channel_logo);
        bigChannelLogo = (ImageView) itemView.findViewById(R.id.image_channel_logo_big);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        subtitleText = (TextView) itemView.findViewById(R.id.text_subtitle);
        iconText = (TextView) itemView.findViewById(R.id.text_icon);
        playButton = (ImageView) itemView.findViewById(R.id.button_play);
        // The play button is made non-focusable, so focus traversal skips it.
        playButton.setFocusable(false);
        seriesCover = itemView.findViewById(R.id.view_series_cover);
        channelTitle = (TextView) itemView.findViewById(R.id.channel_title);
        warningText = (TextView) itemView.findViewById(R.id.warning_message);
        posterImage = (ImageView) itemView.findViewById(R.id.image_poster);
        participantImage = (ImageView) itemView.findViewById(R.id.image_participant);
        // Subclasses null-check this view before using it, since findViewById returns null when
        // the layout has no view with this id.
        playOnTvButton = (ImageView) itemView.findViewById(R.id.button_play_on_tv);
    }

    /**
     * Each id gets a two-space slot. The first space carries an ImageSpan of the decoded bitmap,
     * and the second stays a plain gap. For ids [a, b] the text is four characters, with spans on
     * 0..1 and 2..3. An empty list gives an empty builder.
     */
    protected SpannableStringBuilder buildIconText(Context context, List<Integer> ids) {
        SpannableStringBuilder iconBuilder = new SpannableStringBuilder();
        int height = Math.round(DeviceInfo.dpToPixels(15.0f, context));
        int width = Math.round(DeviceInfo.dpToPixels(17.0f, context));
        int topPadding = Math.round(DeviceInfo.dpToPixels(4.0f, context));
        int spanPos = 0;
        for (int i = 0; i < ids.size(); i++) {
            iconBuilder.append("  ");
            // Alignment value 1 is ImageSpan's baseline alignment.
            ImageSpan icon = new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), ids.get(i).intValue()), 1);
            // The top bound is topPadding and the bottom is height plus topPadding, so each icon
            // is 17 by 15 dp and drawn 4 dp lower.
            icon.getDrawable().setBounds(0, topPadding, width, height + topPadding);
            // Flag value 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span covers only the first space
            // of the slot.
            iconBuilder.setSpan(icon, spanPos, spanPos + 1, 17);
            // Skips past the gap space to the start of the next slot.
            spanPos += 2;
        }
        return iconBuilder;
    }

    /**
     * With a positive channel id, that id is removed as a path segment from the image path before
     * loading; with zero or a negative id, the path is used unchanged.
     */
    void loadCover(Broadcast item) {
        if (item.getChannelId() > 0) {
            ImageLoader.loadCoverPlaceholder(coverImage, ImageUrls.removePathSegment(item.getImageContentPath(), String.valueOf(item.getChannelId())));
        } else {
            ImageLoader.loadCoverPlaceholder(coverImage, item.getImageContentPath());
        }
    }
}
