/*
 * Builds the body posted to the recordings path. It carries a type, an action and a target, which
 * is a broadcast or series id, a season with its series, or a list of batch ids, plus optional
 * options. Constructors come in pairs, the longer one adding options. Fields a constructor leaves
 * unset stay null, except batchIds, which starts as an empty list.
 */
package com.dorvovex.tv.recording;

import b.d.c.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class RecordingRequest {

	@c_2("Type")
	private RecordingType type;
	@c_2("Action")
	private RecordingAction action;
	@c_2("Season")
	private String season;
	@c_2("Series")
	private String series;
	@c_2("Broadcast")
	private String broadcast;
	@c_2("BatchIds")
	private List<String> batchIds = new ArrayList<>();
	@c_2("Options")
	private RecordingOptions options;

	// The id is sent as the broadcast for single recordings and as the series for series recordings.
	public RecordingRequest(String id, RecordingType type, RecordingAction action) {
		// For SEASON, MANUAL or GROUPED the id is dropped, and neither broadcast nor series is
		// set.
		if (type == RecordingType.SINGLE) {
			this.broadcast = id;
		} else if (type == RecordingType.SERIES) {
			this.series = id;
		}
		this.type = type;
		this.action = action;
	}

	public RecordingRequest(String id, RecordingType type, RecordingAction action, RecordingOptions options) {
		this(id, type, action);
		this.options = options;
	}

	public RecordingRequest(String season, String series, RecordingType type, RecordingAction action) {
		this.season = season;
		this.series = series;
		this.type = type;
		this.action = action;
	}

	public RecordingRequest(String season, String series, RecordingType type, RecordingAction action, RecordingOptions options) {
		this(season, series, type, action);
		this.options = options;
	}

	/**
	 * The list is stored as passed, not copied. A null replaces the default empty list, and later
	 * changes the caller makes to the list show up in the request.
	 */
	public RecordingRequest(List<String> batchIds, RecordingType type, RecordingAction action) {
		this.batchIds = batchIds;
		this.type = type;
		this.action = action;
	}

	public RecordingRequest(List<String> batchIds, RecordingType type, RecordingAction action, RecordingOptions options) {
		this.batchIds = batchIds;
		this.type = type;
		this.action = action;
		this.options = options;
	}

}
