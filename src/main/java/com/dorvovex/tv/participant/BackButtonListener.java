package com.dorvovex.tv.participant;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

/** Returns to the previous page when the user taps the back button */
class BackButtonListener extends TrackedClickListener {

    final ParticipantFragment fragment;

    BackButtonListener(ParticipantFragment fragment, String category, String label) {
        super(category, label);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View view) {
        // Delegates to the activity's own back handling, so the back stack decides where the user
        // lands.
        fragment.mainActivity.onBackPressed();
    }
}
