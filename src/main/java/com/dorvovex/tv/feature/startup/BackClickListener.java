/*
 * Tracked click handler for the back button of the read-only terms view. The tag and tracking id
 * go to TrackedClickListener, and each click calls the host activity's onBackPressed.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    final TermsFragment fragment;

    BackClickListener( TermsFragment fragment, String tag, String trackingId ) {
        super( tag, trackingId );
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick( View v) {
        fragment.getActivity().onBackPressed();
    }
}
