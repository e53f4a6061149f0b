/*
 * Binds one download row: title, a subtitle built from episode or genre data, a status line, a
 * thumbnail, a channel logo and the selection checkbox. Click, long-click, checkbox and button
 * listeners are recreated on each bind with the item and selection mode of that moment, so a
 * recycled row does not keep handlers for its previous item. The download state decides which of
 * the play, download-again and progress views are visible.
 */
package com.dorvovex.tv.download.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.download.widget.DownloadCustomViewContainer;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

class DownloadViewHolder extends RecyclerView.ViewHolder {
    private final ImageView coverImage;
    private final ImageView channelLogo;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView iconText;
    private final ImageView playButton;
    private final ProgressBar progressBar;
    private final ImageView posterImage;
    private final ImageView downloadAgainButton;
    final CheckBox selectionCheckBox;
    private final DownloadCustomViewContainer customContainer;


    public DownloadViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.image_cover);
        channelLogo = view.findViewById(R.id.image_channel_logo);
        titleText = view.findViewById(R.id.text_title);
        subtitleText = view.findViewById(R.id.text_subtitle);
        iconText = view.findViewById(R.id.text_icon);
        selectionCheckBox = view.findViewById(R.id.checkbox_list_item);
        playButton = view.findViewById(R.id.button_play);
        progressBar = view.findViewById(R.id.progress_bar_download);
        posterImage = view.findViewById(R.id.image_poster);
        downloadAgainButton = view.findViewById(R.id.button_download_again);
        customContainer = view.findViewById(R.id.viewContainer);

        // Hands the row's status text, progress bar and both buttons to the custom container once;
        // bind then passes it each item through setAssetDownload.
        customContainer.setIcons(iconText);
        customContainer.setProgress(progressBar);
        customContainer.setButton(playButton);
        customContainer.setButtonDownloadAgain(downloadAgainButton);
    }

    /**
     * Drops null or blank titles before joining with ", ", so genres "Drama", "" and "Crime" give
     * "Drama, Crime".
     */
    private String joinTitles(List<LocalizedTitle> titles) {
        List<String> titleStrings = new ArrayList<String>();
        for(LocalizedTitle title : titles) {
            if (!StringUtils.isNullOrBlank(title.getTitle())) {
                titleStrings.add(title.getTitle());
            }
        }
        return TextUtils.join(", ", titleStrings);
    }

    public void bind(final DownloadItem item, DownloadListAdapter.ItemListener listener, final boolean enabled) {
        customContainer.setAssetDownload(item);

        // download states: 2 downloading, 3 completed, 4 failed, 5 not enough storage
        if(!enabled && item.getDownloadState() == 3) {
            this.itemView.setOnClickListener(listener.getClickListener(item));
        } else {
            this.itemView.setOnClickListener(new ItemClickListener(this, enabled, item, listener));
        }

        this.itemView.setOnLongClickListener(new ItemLongClickListener(this, enabled, item, listener));
        downloadAgainButton.setOnClickListener(new DownloadAgainClickListener(this, listener, item));
        playButton.setOnClickListener(listener.getClickListener(item));
        playButton.setContentDescription(item.getTitle());
        playButton.setVisibility(item.getDownloadState() == 3 ? View.VISIBLE : View.GONE);
        downloadAgainButton.setVisibility(item.getDownloadState() == 4 || item.getDownloadState() == 5 ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(item.getDownloadState() == 2 ? View.VISIBLE : View.GONE);

        titleText.setText(item.getTitle());

        StringBuilder subtitle = new StringBuilder();

        // Episode form: season 2, episode 5 and title "Pilot" give "S2  |  E5: Pilot". A season of
        // 0 gives "E5: Pilot", and with both at 0 only "Pilot" remains.
        if(item.getEpisodeTitle() != null && !item.getEpisodeTitle().isEmpty()) {
            if(item.getSeasonNumber() > 0) {
                subtitle.append(String.format("S%d", item.getSeasonNumber()));
            }

            if(item.getEpisodeNumber() > 0) {
                if(subtitle.length() > 0) {
                    subtitle.append("  |  ");
                }
                subtitle.append(String.format("E%d", item.getEpisodeNumber()));
                subtitle.append(": ");
            }

            subtitle.append(item.getEpisodeTitle());

        } else {
            // Otherwise the subtitle is genres, country and year, e.g. "Drama, Crime  |  ", then
            // the country, then a space and the first four characters of the release date. The
            // separator follows the genres even when no country is set.
            if (item.getGenres() != null && !item.getGenres().isEmpty()) {
                subtitle.append(joinTitles(item.getGenres()));
                subtitle.append("  |  ");
            }
            if (item.getCountry() != null) {
                subtitle.append(item.getCountry());
            }
            if (item.getReleaseDate() != null && item.getReleaseDate().length() >= 4) {
                subtitle.append(" ");
                // Only the first four characters are shown. A shorter release date is skipped.
                subtitle.append(item.getReleaseDate().substring(0, 4));
            }
        }

        subtitleText.setText(subtitle.toString());
        // The status builder clamps the -1 to 0, so a downloading row shows a progress of 0 from
        // this call.
        iconText.setText(DownloadStatusText.buildStatusText(this.itemView.getContext(), item, item.getDownloadState(), -1.0F));

        ImageView thumbnailImage;
        String thumbnailUrl;

        // Kind 1 uses the poster view with the path as is. Other kinds use the cover view, and
        // when the channel id is positive that id is removed from the path first.
        if(item.getKind() == 1) {
            coverImage.setVisibility(View.INVISIBLE);
            posterImage.setVisibility(View.VISIBLE);
            posterImage.setContentDescription(null);

            thumbnailImage = posterImage;
            thumbnailUrl = item.getImageContentPath();
        } else {
            posterImage.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setContentDescription(null);

            thumbnailImage = coverImage;

            if(item.getChannelId() > 0) {
                thumbnailUrl = ImageUrls.removePathSegment(item.getImageContentPath(), String.valueOf(item.getChannelId()));
            } else {
                thumbnailUrl = item.getImageContentPath();
            }
        }

        ImageLoader.loadCoverPlaceholder(thumbnailImage, thumbnailUrl);

        selectionCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The new listener must be attached before setChecked. If the recycled checkbox's state
        // changes, the old listener would otherwise write that state into the item the row showed
        // before. When the state does change, this listener writes the item's own value back and
        // calls onSelectionChanged.
        selectionCheckBox.setOnCheckedChangeListener(new SelectionChangeListener(this, item, listener));
        selectionCheckBox.setChecked(item.isSelected());

        channelLogo.setVisibility(View.VISIBLE);

        // The logo is requested for any non-zero channel id, negative ones included. The thumbnail
        // path, by contrast, is trimmed only for positive ids.
        if(item.getChannelId() != 0) {
            ImageLoader.loadChannelLogo(channelLogo, item.getChannelId());
        } else {
            channelLogo.setVisibility(View.GONE);
        }
    }
}
