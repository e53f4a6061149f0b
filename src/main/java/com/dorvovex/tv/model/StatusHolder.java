/*
 * Keeps one SubjectEvent passed to the constructor and returns it from getStatus; no method
 * replaces it later.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.notifications.model.SubjectEvent;

public class StatusHolder {
	
	private SubjectEvent status;

	public StatusHolder(SubjectEvent status) {

		this.status = status;
	}

	public SubjectEvent getStatus() {

		return status;
	}
}
