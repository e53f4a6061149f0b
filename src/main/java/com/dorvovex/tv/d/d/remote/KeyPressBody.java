/*
 * Request body for postRemoteKey that pairs a key name with a long-press flag, tagged KeyName and
 * LongPress.
 */
package com.dorvovex.tv.d.d.remote;

import b.d.c.a.c_2;

class KeyPressBody {

	@c_2("KeyName")
	private String keyName;

	@c_2("LongPress")
	private boolean longPress;

	public KeyPressBody(String keyName, boolean longPress) {
		this.keyName = keyName;
		this.longPress = longPress;
	}
}
