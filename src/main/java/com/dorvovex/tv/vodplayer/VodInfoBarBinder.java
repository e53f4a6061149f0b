/*
 * Builds one styled text line describing the asset and sets it on the holder's info text each time
 * onAction runs. An asset with a series id or a positive season or episode number gets series
 * title, season and episode label, episode title and running time. Any other asset gets title,
 * genres, country and release year. The leading title is colored with titleSpan and everything
 * after it with episodeSpan; both spans are created once in the constructor and reused on every
 * call.
 */
package com.dorvovex.tv.vodplayer;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv2.R;

public class VodInfoBarBinder implements ActionCallback {

	private final VodInfoBarHolder holder;
	private final Asset asset;
	private final ForegroundColorSpan episodeSpan;
	private final ForegroundColorSpan titleSpan;

	VodInfoBarBinder(VodInfoBarHolder holder, Asset asset) {
		this.holder = holder;
		this.asset = asset;
		this.episodeSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(holder.getInfoText().getContext(), R.color.gray_66));
		this.titleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(holder.getInfoText().getContext(), R.color.gray_33));
	}

	/**
	 * Example: series "Show", season 2, episode 5, title "Pilot" and running time 2,700,000 ms
	 * give "Show   S2 | E5: Pilot   45" plus the minutes_short string, with "Show" in titleSpan.
	 */
	private void appendEpisodeInfo(SpannableStringBuilder builder) {
		boolean hasTitle = false;
		if (asset.getSeriesTitle() != null) {
			builder.append(asset.getSeriesTitle());
			builder.setSpan(titleSpan, 
					builder.length() - asset.getSeriesTitle().length(), 
					builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hasTitle = true;
		}
		
		if (asset.getEpisodeNumber() != 0) {
			if (hasTitle) {
				builder.append("   ");
			}
			if (asset.getSeasonNumber() != 0) {
				builder.append(String.format("S%d", asset.getSeasonNumber()));
				builder.append(" | ");
			}
			builder.append(String.format("E%d", asset.getEpisodeNumber()));
			hasTitle = true;
			if (asset.getTitle() != null) {
				builder.append(": ");
				builder.append(asset.getTitle());
				hasTitle = true;
			}
			// episodeSpan starts right after the series title, so it also covers the three-space
			// separator; with no series title it starts at 0.
			int start = (asset.getSeriesTitle() != null) ? asset.getSeriesTitle().length() : 0;
			builder.setSpan(episodeSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		long runningTime = asset.getRunningTime();
		// Running time is in milliseconds and is truncated to whole minutes, so 89,999 ms shows as
		// 1. Setting episodeSpan again on the same builder moves its existing range so that it
		// ends after the minutes.
		if (runningTime != 0) {
			if (hasTitle) {
				builder.append("   ");
			}
			int start = (asset.getSeriesTitle() != null) ? asset.getSeriesTitle().length() : 0;
			builder.append(String.valueOf((runningTime / 1000 / 60)));
			builder.append(" ");
			builder.append(holder.getInfoText().getContext().getString(R.string.minutes_short));
			builder.setSpan(episodeSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private void appendTitleInfo(SpannableStringBuilder builder) {
		boolean hasTitle = false;
		if (asset.getTitle() != null) {
			builder.append(asset.getTitle());
			builder.setSpan(titleSpan, 
					builder.length() - asset.getTitle().length(),
					builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hasTitle = true;
		}

		// The three-space gap is added only when a title was written and genre or country text
		// follows.
		if (hasTitle && ((asset.getGenres() != null && !asset.getGenres().isEmpty()) ||
				asset.getCountry() != null || asset.getCountry() != null)) {
			builder.append("   ");
		}

		if (asset.getGenres() != null) {
			// Genres are joined with ", " and every genre, the last one included, is followed by a
			// space, so Drama and Crime give "Drama, Crime ".
			for (int i = 0; i < asset.getGenres().size(); i++) {
				builder.append(asset.getGenres().get(i).getTitle());
				if (i < asset.getGenres().size()-1)
					builder.append(",");
				builder.append(" ");
			}
		}

		if (asset.getCountry() != null) {
			builder.append(" | ")
					.append(asset.getCountry());
		}

		if (asset.getReleaseDate() != null && asset.getReleaseDate().length() >= 4) {
			// Shows the year only; a date shorter than four characters is skipped.
			builder.append(" | ").append(asset.getReleaseDate().substring(0, 4));
		}

		int start = asset.getTitle() != null ? asset.getTitle().length() : 0;
		builder.setSpan(episodeSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The line built here, which onAction then sets as the text.
		holder.getInfoContainer().setContentDescription(builder);
    }

	@Override
	public void onAction() {
    	SpannableStringBuilder builder = new SpannableStringBuilder();

    	if (asset.getSeriesId() != null ||
    			asset.getSeasonNumber() > 0 ||
    			asset.getEpisodeNumber() > 0) {
    		appendEpisodeInfo(builder);
		} else {
			appendTitleInfo(builder);
		}

    	holder.getInfoText().setText(builder);
	}
}
