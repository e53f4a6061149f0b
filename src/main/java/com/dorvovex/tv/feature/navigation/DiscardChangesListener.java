/*
 * Discard action of the unsaved-changes dialog, undoing a reorder that was applied to the main
 * navigation while dragging.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.DialogInterface;

class DiscardChangesListener implements DialogInterface.OnClickListener {

    final CancelClickListener listener;

    DiscardChangesListener(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // onItemMove pushes each drag into the main navigation, so rebinding with savedOrder is
        // what restores the bar.
        listener.fragment.mainActivity.getNavigation().bindMainItems(listener.fragment.savedOrder); // restore
        listener.fragment.setEditMode(false);
    }
}
