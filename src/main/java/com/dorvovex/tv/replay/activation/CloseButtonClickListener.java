/*
 * Handles the close button. It disposes the presenter's pending requests so their results no
 * longer reach the view, records a cancel event, and dismisses the progress dialog if it is
 * showing.
 */
package com.dorvovex.tv.replay.activation;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class CloseButtonClickListener implements View.OnClickListener {
    private final ReplayActivationFragment fragment;

    CloseButtonClickListener(ReplayActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.dispose();
        NavigationTracker.getInstance().trackState("cancel", "cancel", null);
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.Ua();
    }
}
