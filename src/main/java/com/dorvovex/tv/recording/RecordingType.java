/*
 * Lists the recording kinds. Each c_2 string is the capitalised form of the constant, so SINGLE is
 * tagged "Single".
 */
package com.dorvovex.tv.recording;

import b.d.c.a.c_2;

public enum RecordingType {
	@c_2("Single")
	SINGLE,
	@c_2("Series")
	SERIES,
	@c_2("Season")
	SEASON,
	@c_2("Manual")
	MANUAL,
	@c_2("Grouped")
	GROUPED

}
