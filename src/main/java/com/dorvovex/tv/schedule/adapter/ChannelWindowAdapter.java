/*
 * Builds a ChannelWindow from a reader. It takes the ToHourUTC and FromHourUTC keys through
 * JsonUtils.readIntOrNegOne and the ChannelIds array through JsonUtils.readStringOrEmpty, and
 * passes any other key to C().
 */
package com.dorvovex.tv.schedule.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.schedule.model.ChannelWindow;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChannelWindowAdapter extends I<ChannelWindow> {

	@Override
	public void a(d_2 out, ChannelWindow value) throws IOException {
	}

	@Override
	public ChannelWindow a(b_2 reader) throws IOException {
		ChannelWindow result = new ChannelWindow();
		// The ids are collected here and set after the loop, so a window with no ChannelIds key
		// gets an empty list, not null.
		List<String> channelIds = new ArrayList<>();
		reader.m();
		while (reader.r()) {
			switch (reader.y()) {
				case "ToHourUTC":
					// Keys may arrive in any order. A missing hour key leaves that field at its
					// int default of 0.
					result.setToHourUtc(JsonUtils.readIntOrNegOne(reader));
					break;
				case "FromHourUTC":
					result.setFromHourUtc(JsonUtils.readIntOrNegOne(reader));
					break;
				case "ChannelIds": {
					reader.l();
					while (reader.r()) {
						// Elements are appended in order, and duplicates are kept.
						channelIds.add(JsonUtils.readStringOrEmpty(reader));
					}
					reader.o();
					break;
				}
				default:
					reader.C();
			}
		}
		reader.p();
		result.setChannelIds(channelIds);
		return result;
	}

}
