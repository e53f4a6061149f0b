/*
 * Saves the selection by showing progress, passing the adapter's two id sets to the presenter and
 * recording a tracking event. ActivationObserver later reports success or failure to the fragment.
 */
package com.dorvovex.tv.replay.activation;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class SaveButtonClickListener implements View.OnClickListener {
    private final ReplayActivationFragment fragment;

    SaveButtonClickListener(ReplayActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showProgress();
        fragment.presenter.saveSelection(
                fragment.channelAdapter.getSelectedIds(),
                fragment.channelAdapter.getSelectedOtherIds());
        NavigationTracker.getInstance().trackState("replay-channels-changed", "settings", null);
    }
}
