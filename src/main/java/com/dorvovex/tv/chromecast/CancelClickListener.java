/*
 * Dialog button handler that calls a(true) on the cast context of the MainActivity reached through
 * the owning callback's CastHelper.
 */
package com.dorvovex.tv.chromecast;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final PlaybackResultCallback owner;

    CancelClickListener(PlaybackResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.activity.getCastContext().a(true);
    }
}
