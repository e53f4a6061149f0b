/*
 * Holds one schedule window: the channel ids it covers and its from and to hours. Its c_2 strings
 * match the keys ChannelWindowAdapter reads.
 */
package com.dorvovex.tv.schedule.model;

import b.d.c.a.c_2;

import java.util.List;

public class ChannelWindow {

	@c_2("ChannelIds")
	private List<String> channelIds;
	@c_2("FromHourUTC")
	private int fromHourUtc;
	@c_2("ToHourUTC")
	private int toHourUtc;

	/**
	 * Returns the stored list itself, so changes made through it alter this window.
	 */
	public List<String> getChannelIds() {
		return channelIds;
	}

	public void setFromHourUtc(int fromHourUtc) {
		this.fromHourUtc = fromHourUtc;
	}

	public void setChannelIds(List<String> channelIds) {
		this.channelIds = channelIds;
	}

	public int getFromHourUtc() {
		return fromHourUtc;
	}

	public void setToHourUtc(int toHourUtc) {
		this.toHourUtc = toHourUtc;
	}

	public int getToHourUtc() {
		return toHourUtc;
	}
}
