/*
 * Closes the owning TV box dialog when the cancel text is tapped, without choosing any box.
 */
package com.dorvovex.tv.tvbox;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TvBoxSelectionDialog owner;

    CancelClickListener(TvBoxSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
