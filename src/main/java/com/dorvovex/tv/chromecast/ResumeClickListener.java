/*
 * Dialog button handler that recasts the current item, passing its live flag, and increments
 * retryCount, so a further failure reopens the error dialog.
 */
package com.dorvovex.tv.chromecast;

import android.content.DialogInterface;

class ResumeClickListener implements DialogInterface.OnClickListener {

    final PlaybackResultCallback owner;

    ResumeClickListener(PlaybackResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.contentRepo.castPlayback(owner.owner.contentRepo.getCastManager().isLive());
        owner.owner.retryCount++;
    }

}
