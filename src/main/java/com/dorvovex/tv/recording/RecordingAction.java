/*
 * Lists the four actions a RecordingRequest can carry. Each is tagged with a c_2 string equal to
 * its own name.
 */
package com.dorvovex.tv.recording;

import b.d.c.a.c_2;

public enum RecordingAction {
	@c_2("Schedule")
	Schedule,
	@c_2("Cancel")
	Cancel,
	@c_2("Delete")
	Delete,
	@c_2("Options")
	Options
}
