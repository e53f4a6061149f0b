/*
 * Holds the padding and keep-until strings attached to a RecordingRequest. Each constructor sets
 * only its own fields and leaves the rest null.
 */
package com.dorvovex.tv.recording;

import b.d.c.a.c_2;

public class RecordingOptions {

	@c_2("PaddingStart")
	private String paddingStart;

	@c_2("PaddingEnd")
	private String paddingEnd;

	@c_2("KeepUntil")
	private String keepUntil;

	public RecordingOptions() {

	}

	public RecordingOptions(String paddingStart, String paddingEnd) {
		this.paddingStart = paddingStart;
		this.paddingEnd = paddingEnd;
	}

	/**
	 * RecordingServiceImpl passes "Forever" here for its keep-forever calls.
	 */
	public RecordingOptions(String keepUntil) {
		this.keepUntil = keepUntil;
	}

}
