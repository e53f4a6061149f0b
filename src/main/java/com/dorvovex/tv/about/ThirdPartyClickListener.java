/*
 * Opens the third-party software screen on a click by calling showThirdParty() on the about
 * fragment's component.
 */
package com.dorvovex.tv.about;

import android.view.View;

class ThirdPartyClickListener implements View.OnClickListener {

	final AboutFragment fragment;

	ThirdPartyClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.component.showThirdParty();
	}
}
