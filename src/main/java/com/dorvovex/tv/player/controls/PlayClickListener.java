/*
 * Click handler that runs the info popup's action for a Broadcast, unless the visible detail
 * screen already holds a Broadcast with the same id under the "input" key.
 */
package com.dorvovex.tv.player.controls;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;

class PlayClickListener implements View.OnClickListener {
    final RemoteLiveHolder controls;
    final Broadcast media;

    PlayClickListener(RemoteLiveHolder controls, Broadcast media) {
        this.controls = controls;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        // The holder's container must belong to a MainActivity; any other context makes this cast
        // throw ClassCastException.
        MainActivity main = (MainActivity) controls.container.getContext();
        // Nothing to open if the detail screen already shows this media.
        if (main.getVisibleFragment() instanceof DetailFragment) {
            Broadcast currentMedia = (Broadcast) main.getVisibleFragment().U().getSerializable("input");
            if (currentMedia != null && currentMedia.getId().equals(media.getId())) {
                return;
            }
        }

        controls.infoPopup.createClickListener(media, false, null).onClick(view);
    }
}
