/*
 * Binds a cast or crew search result: hides the broadcast-specific views and shows a participant
 * thumbnail and a name line. The name from buildSubtitle becomes the title text and the content
 * description of both the row and the thumbnail. Both views get click listeners from the shared
 * ClickListenerFactory.
 */
package com.dorvovex.tv.search.results;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.widget.card.ClickListenerFactory;

class CastCrewViewHolder extends BaseResultViewHolder {
    CastCrewViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Joins first and last name with a single space only when both are non-empty. Null or empty
     * parts are skipped, so ("A", null) gives "A", and two missing parts give an empty string.
     */
    private String buildSubtitle(Broadcast item) {
        StringBuilder content = new StringBuilder("");
        boolean hasValue = false;
        if (item.getFirstName() != null && !item.getFirstName().isEmpty()) {
            content.append(item.getFirstName());
            hasValue = true;
        }
        if (item.getLastName() != null && !item.getLastName().isEmpty()) {
            if (hasValue) {
                content.append(" ");
            }
            content.append(item.getLastName());
        }
        return content.toString();
    }

    void bind(Broadcast item, ClickListenerFactory listener) {
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        actionHandler = listener;
        participantImage.setVisibility(View.VISIBLE);
        nowText.setVisibility(View.GONE);
        iconText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        channelLogo.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the cover keeps its space in the layout.
        coverImage.setVisibility(View.INVISIBLE);
        seriesCover.setVisibility(View.GONE);
        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        channelTitle.setVisibility(View.VISIBLE);
        ImageLoader.loadParticipantThumbnail(participantImage, item.getImageContentPath());
        channelTitle.setText(buildSubtitle(item));
        itemView.setOnClickListener(listener.createClickListener(item, false, null));
        participantImage.setOnClickListener(listener.createClickListener(item, false, null));
        participantImage.setContentDescription(buildSubtitle(item));
        itemView.setContentDescription(buildSubtitle(item));
    }
}
