/*
 * Keeps one SubjectScope passed to the constructor and returns it from getSession; no method
 * replaces it later.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.notifications.model.SubjectScope;

public class SessionHolder {
	
	private SubjectScope session;

	public SessionHolder(SubjectScope session) {

		this.session = session;
	}

	public SubjectScope getSession() {

		return session;
	}
}
