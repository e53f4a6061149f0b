/*
 * Request body for postNavigationPath; its field name differs from the string in its annotation.
 */
package com.dorvovex.tv.d.d.remote;

import b.d.c.a.c_2;

class NavigationPathBody {
	@c_2("ShapeAgnosticNavigationPath")
	private String navigationPath;

	public NavigationPathBody(String navigationPath) {
		this.navigationPath = navigationPath;
	}
}
