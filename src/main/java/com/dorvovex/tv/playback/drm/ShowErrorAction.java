/*
 * Action from LiveStartPolicy.createDialogAction that shows the roaming-blocked dialog with the
 * policy's context.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.dialog.PlaybackDialogs;

class ShowErrorAction implements PlayerAction {

    final LiveStartPolicy policy;

    ShowErrorAction(LiveStartPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void run() {
        PlaybackDialogs.roamingBlocked(policy.getContext());
    }
}
