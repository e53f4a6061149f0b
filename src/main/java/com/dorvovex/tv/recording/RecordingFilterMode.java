/*
 * Maps the two recording filters to the mode strings sent in FilterRequest.
 */
package com.dorvovex.tv.recording;

public enum RecordingFilterMode {

	ALL("ALL"),
	LATEST("Latest");

	String name;

	RecordingFilterMode(String name) {
		this.name = name;
	}

	/**
	 * Any name other than exactly "ALL", including null or "all", maps to LATEST.
	 */
	public static RecordingFilterMode getFilterMode(String name) {
		return "ALL".equals(name) ? ALL : LATEST;
	}

	public String getName() {
		return name;
	}

}
