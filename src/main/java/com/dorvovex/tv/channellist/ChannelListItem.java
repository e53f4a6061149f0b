package com.dorvovex.tv.channellist;

import com.dorvovex.tv.bouquet.model.Bouquet;

/**
 * A item contains data of a channel as a list item/ row which is either equal to channel/bouquet item or
 * title (eg: Manage) or an action item (eg: Playable Channels Only).
 */
public class ChannelListItem {

	/**
	 * Non-channel types are negative and channel rows are 0. The value doubles as the RecyclerView
	 * view type.
	 */
	public static final int TYPE_TITLE_MANAGE = -1;
	public static final int TYPE_ACTION_PLAYABLE_CHAN_ONLY = -2;
	public static final int TYPE_ACTION_PLAYABLE_CHAN_ONLY_DESCRIPTION = -3;
	public static final int TYPE_CHANNEL = 0;

	private int type;
	private String name;

	private Bouquet channel;

	/**
	 * The channel must be non-null, since its name is read here, once.
	 */
	public ChannelListItem(int type, Bouquet channel) {
		this.type = type;
		this.name = channel.getName();

		this.channel = channel;
	}

	/**
	 * Title and action rows carry no channel, so getChannel returns null for them.
	 */
	public ChannelListItem(int type, String title) {
		this.name = title;
		this.type = type;
	}

	public Bouquet getChannel() {
		return channel;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
