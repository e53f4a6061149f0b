/*
 * Handles the cancel button in NavigationMoreFragment's edit mode: it asks whether to save only
 * when the order differs from the saved one.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.dialog.SaveDialogs;

class CancelClickListener implements View.OnClickListener {

    final NavigationMoreFragment fragment;

    CancelClickListener(NavigationMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With unsaved changes, the dialog's save and cancel actions go to ConfirmSaveListener and
        // DiscardChangesListener, which both end edit mode.
        if (fragment.hasOrderChanged()) {
            SaveDialogs.editModeSaveChanges(fragment.getActivity(),
                    new ConfirmSaveListener(CancelClickListener.this), // save
                    new DiscardChangesListener(CancelClickListener.this)); // cancel
        } else {
            // No changes to keep or undo, so edit mode is left directly and the cancel is tracked.
            fragment.setEditMode(false);
            NavigationTracker.getInstance().trackState("cancel", "cancel", null);
        }
    }
}
