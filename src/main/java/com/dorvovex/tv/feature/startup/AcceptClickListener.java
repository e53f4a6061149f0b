/*
 * Handles the terms dialog's accept button. It casts the host activity to TermsListener, marks the
 * terms as accepted, and then dismisses the dialog.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

	final TermsFragment fragment;

	AcceptClickListener( TermsFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick( View v ) {
		( (TermsFragment.TermsListener) fragment.getActivity() ).setAccepted( true );
		fragment.dismiss();
	}
}
