/*
 * Click listener that asks the overlay's fragment to open the full player.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
    final PlayerOverlay owner;

    ReplayClickListener(PlayerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.fragment.openFullPlayer();
    }
}
