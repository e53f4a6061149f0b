/*
 * Runs when the save error dialog closes. It reloads the channel list and shows progress until
 * ChannelListObserver delivers the list or fails.
 */
package com.dorvovex.tv.replay.activation;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ReplayActivationFragment fragment;

    DialogDismissListener(ReplayActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.presenter.loadChannels();
        fragment.showProgress();
    }
}
