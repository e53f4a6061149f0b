/*
 * Opens the imprint screen on a click by calling showImprint() on the about fragment's component,
 * which must already be set.
 */
package com.dorvovex.tv.about;

import android.view.View;

class ImprintClickListener implements View.OnClickListener {

	final AboutFragment fragment;

	ImprintClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.component.showImprint();
	}
}
