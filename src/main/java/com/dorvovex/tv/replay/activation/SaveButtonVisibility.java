/*
 * Lets the channel adapter show or hide the fragment's save button. Hiding uses GONE, so the
 * button takes no space in the layout.
 */
package com.dorvovex.tv.replay.activation;

import android.view.View;

class SaveButtonVisibility implements SaveButtonVisibilityListener {
    private final ReplayActivationFragment fragment;

    SaveButtonVisibility(ReplayActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideSaveButton() {
        fragment.saveButton.setVisibility(View.GONE);
    }

    @Override
    public void showSaveButton() {
        fragment.saveButton.setVisibility(View.VISIBLE);
    }
}
