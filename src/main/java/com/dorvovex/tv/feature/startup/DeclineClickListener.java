/*
 * Handles the terms dialog's decline button. It unchecks acceptance through the host's
 * TermsListener, then shows the terms-declined dialog while leaving the terms dialog open.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

import com.dorvovex.tv.dialog.LoginDialogs;

class DeclineClickListener implements View.OnClickListener {

	final TermsFragment fragment;

	DeclineClickListener( TermsFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick( View v ) {
		( (TermsFragment.TermsListener) fragment.getActivity() ).setAccepted( false );
		LoginDialogs.termsDeclined( fragment.getActivity() );
	}
}
