/*
 * Request body holding one action string, tagged "Action", for postCompanionAction.
 */
package com.dorvovex.tv.d.d.remote;

import b.d.c.a.c_2;

class ActionBody {
	@c_2("Action")
	private String action;

	public ActionBody(String action) {
		this.action = action;
	}
}
