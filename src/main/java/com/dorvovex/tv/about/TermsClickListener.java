/*
 * Opens the terms screen on a click through the about fragment's component, passing true to
 * showTerms.
 */
package com.dorvovex.tv.about;

import android.view.View;

class TermsClickListener implements View.OnClickListener {

	final AboutFragment fragment;

	TermsClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.component.showTerms(true);
	}
}
