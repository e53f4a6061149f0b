/*
 * Passes a tapped box to the dialog's presenter with the dialog's selectionType. That type decides
 * whether the box is returned or configured.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;

class TvBoxChosenForwarder implements TvBoxChoiceCallback {
    final TvBoxSelectionDialog owner;

    TvBoxChosenForwarder(TvBoxSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTvBoxSelected(Device tvBox) {
        owner.presenter.selectTvBox(tvBox, owner.selectionType);
    }
}
