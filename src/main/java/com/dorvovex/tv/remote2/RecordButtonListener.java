/*
 * Sends Record through the fragment's key listener for plain and long presses alike, passing the
 * long-click flag and the fragment's P() result.
 */
package com.dorvovex.tv.remote2;

import android.view.View;

class RecordButtonListener extends ClickHoldListener {
    final RemoteControlFragment fragment;

    RecordButtonListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonPress(View view, boolean isLongClicked) {
        fragment.keyListener.sendRecord(isLongClicked, fragment.P());
    }
}
