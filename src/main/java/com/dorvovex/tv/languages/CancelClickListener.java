/*
 * Cancel button handler: with unsaved reordering it opens the discard dialog, otherwise it runs
 * the wrapped back listener and records a cancel navigation state.
 */
package com.dorvovex.tv.languages;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedClickListener;

class CancelClickListener implements View.OnClickListener {

    private final TrackedClickListener cancelListener;
    private final LanguagesFragment fragment;

    CancelClickListener(LanguagesFragment fragment, TrackedClickListener cancelListener) {
        this.fragment = fragment;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(final View clickedView) {
        if (fragment.isOrderChanged()) {
            fragment.showDiscardDialog();
        } else {
            // The fragment passes a BackClickListener here, so this path leaves the screen without
            // saving anything.
            cancelListener.onClick(clickedView);
            NavigationTracker.getInstance().trackState("cancel", "cancel", null);
        }
    }
}
