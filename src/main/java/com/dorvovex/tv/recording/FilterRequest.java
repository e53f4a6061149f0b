/*
 * Wraps one mode string, which RecordingServiceImpl fills from RecordingFilterMode.getName().
 */
package com.dorvovex.tv.recording;

public class FilterRequest {

	public String mode;

	public FilterRequest(String mode) {
		this.mode = mode;
	}
}
