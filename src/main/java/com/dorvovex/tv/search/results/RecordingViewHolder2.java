/*
 * Fills a search result row for a recording. bind shows both coverImage and seriesCover, loads the
 * cover from the image content path, and sets the title, a genre line from buildTitleLine and at
 * most one recording-state icon from buildRecordingIcons. This row has no watched, award, download
 * or play-on-TV icons.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class RecordingViewHolder2 extends BaseResultViewHolder
{
    RecordingViewHolder2(ViewGroup parent) {
        super(parent);
    }

    void bind(Broadcast broadcast, ClickListenerFactory clickListenerFactory) {

        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }

        this.actionHandler = clickListenerFactory;

        participantImage.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        iconText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        subtitleText.setVisibility(View.VISIBLE);
        channelLogo.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        // The broadcast, movie and upcoming rows hide seriesCover, but this row shows it.
        seriesCover.setVisibility(View.VISIBLE);
        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);
        channelTitle.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);

        ImageLoader.loadCoverPlaceholder(coverImage, broadcast.getImageContentPath());
        titleText.setText(broadcast.getTitle());
        subtitleText.setText(buildTitleLine(itemView.getContext(),broadcast));
        iconText.setText(buildRecordingIcons(itemView.getContext(), broadcast));

        // The row and the cover get listeners created with the same arguments.
        itemView.setOnClickListener(clickListenerFactory.createClickListener(broadcast, false, null));
        coverImage.setOnClickListener(clickListenerFactory.createClickListener(broadcast, false, null));
        // The cover gets a one-space description, while the row itself carries the title.
        coverImage.setContentDescription(" ");
        itemView.setContentDescription(titleText.getText());
    }

    /**
     * Yields at most one icon, and an empty list when no indication and assignment pair below
     * matches. Requires getRecordingEvent() to be non-null.
     */
    private SpannableStringBuilder buildRecordingIcons(Context context, Broadcast broadcast) {

        int icon = -1;
        List<Integer> list = new ArrayList<>();

        // The series icon needs type 3 with status 1 or 2, which is narrower than the broadcast
        // and upcoming icon lists. Example: type 3 with status 2 gives the series icon, while type
        // 2 with status 1 gives an empty list.
        if (broadcast.getRecordingEvent().getRecordingType() == 2 &&
                broadcast.getRecordingEvent().getRecordingStatus() == 3) {
            icon = R.drawable.icon_recorded_list;
            list.add(icon);
        } else if (broadcast.getRecordingEvent().getRecordingType() == 3 &&
                broadcast.getRecordingEvent().getRecordingStatus() == 3) {
            icon = R.drawable.icon_rec_single_list;
            list.add(icon);
        } else if (broadcast.getRecordingEvent().getRecordingType() == 3 &&
                (broadcast.getRecordingEvent().getRecordingStatus() == 1 ||
                        broadcast.getRecordingEvent().getRecordingStatus() == 2)) {
            icon = R.drawable.icon_rec_series_list;
            list.add(icon);
        }

        return buildIconText(context,list);
    }

    /**
     * Joins genre titles with "  |  ", skipping blank titles after the first; null or empty genres
     * give an empty string. Example: Drama, a blank title and Crime give "Drama  |  Crime".
     */
    private String buildTitleLine(Context context, Broadcast broadcast) {

        String titleline = "";
        if (broadcast.getGenres() != null &&
                broadcast.getGenres().size() > 0) {

            titleline += broadcast.getGenres().get(0).getTitle();

            if (broadcast.getGenres().size() > 1) {
                for (int i=1; i < broadcast.getGenres().size(); i++) {

                    LocalizedTitle p = broadcast.getGenres().get(i);
                    titleline += (StringUtils.isNullOrBlank(p.getTitle()) ? "" :"  |  " + p.getTitle());
                }
            }
        }

        return titleline;
    }

}
