/*
 * Action from LiveStartPolicy.createActivityAction that shows the replay activation screen. It
 * passes along the fragment argument the policy received, together with true.
 */
package com.dorvovex.tv.playback.drm;

import android.support.v4.app.t;

import com.dorvovex.tv.replay.activation.ReplayActivationFragment;

class ShowPlayerDialogAction implements PlayerAction {

    final LiveStartPolicy policy;

    final t fragment;

    ShowPlayerDialogAction(LiveStartPolicy policy, t fragment) {
        this.policy = policy;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReplayActivationFragment.showReplayActivation(fragment, true);
    }
}
