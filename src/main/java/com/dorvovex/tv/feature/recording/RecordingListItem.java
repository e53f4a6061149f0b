/*
 * Extends a broadcast event with the list's own display data: item type, state, channel name,
 * selection, OTT encryption and a genre title object. formatTitle builds the row text from the
 * inherited season, episode and title values.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.model.BroadcastEvent;

import java.io.Serializable;

public class RecordingListItem extends BroadcastEvent implements Serializable {

	private int listItemType;
	private int state;
	private String channelName;
	private boolean isSelected;
	private boolean isChannelOTTEncrypted;
	private LocalizedTitle genre;

	public String getChannelName() {
		return channelName;
	}

	public LocalizedTitle getGenre() {
		return genre;
	}

	public int getListItemType() { return listItemType; }

	public int getState() {
		return state;
	}

	public void setGenre(LocalizedTitle genre) {
		this.genre = genre;
	}

	public boolean isChannelOTTEncrypted() {
		return isChannelOTTEncrypted;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setChannelOTTEncrypted(boolean channelOTTEncrypted) {
		isChannelOTTEncrypted = channelOTTEncrypted;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Builds an optional S/E prefix followed by the title. For example, season 2, episode 5 and
	 * episode title "Pilot" give "S2  |  E5: Pilot" for type -1, "E5: Pilot" for type 0, and with
	 * season and episode 0 just "Pilot".
	 */
	public String formatTitle(int mType) {
		StringBuilder sb = new StringBuilder();

		// The episode title is used when present; when it is null, the main title is used instead.
		String title = getEpisodeTitle() == null ? getTitle() : getEpisodeTitle();

		boolean hasPrefix = false;
		// the season prefix is only shown for types -1 and -2
		if(getSeasonNumber() > 0 && (mType == -1 || mType == -2)) {
			sb.append(String.format("S%d", getSeasonNumber()));
			hasPrefix = true;
		}

		if(getEpisodeNumber() > 0) {
			hasPrefix = true;
			if(sb.length() > 0) {
				sb.append("  |  ");
			}
			sb.append(String.format("E%d", getEpisodeNumber()));
		}

		if(hasPrefix) {
			sb.append(": ");
		}

		sb.append(title);

		return sb.toString();
	}

	public void setListItemType(int listItemType) {
		this.listItemType = listItemType;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
