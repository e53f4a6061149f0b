/*
 * Save action of the unsaved-changes dialog opened by CancelClickListener: it adopts the edited
 * order as the saved one and leaves edit mode.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.DialogInterface;

class ConfirmSaveListener implements DialogInterface.OnClickListener {

    final CancelClickListener listener;

    ConfirmSaveListener(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // savedOrder must be updated before setEditMode(false), because that method rebuilds the
        // list from savedOrder.
        listener.fragment.savedOrder = listener.fragment.adapter.getItemIds();
        listener.fragment.mainActivity.getNavigation().saveMenuOrder(listener.fragment.savedOrder);
        listener.fragment.setEditMode(false);
    }
}
