/*
 * Base for remote buttons that sends both plain and long clicks to one abstract onButtonPress,
 * with a flag saying which it was. Both kinds are dropped while PlaybackState reports active.
 */
package com.dorvovex.tv.remote2;

import android.view.View;

import com.dorvovex.tv.reconnect.PlaybackState;

public abstract class ClickHoldListener implements View.OnLongClickListener, View.OnClickListener {

    private boolean isInputAllowed() {
        return !PlaybackState.getInstance().isActive();
    }

    @Override
    public void onClick(View view) {
        if (isInputAllowed()) {
            onButtonPress(view, false);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (isInputAllowed()) {
            onButtonPress(view, true);
        }
        // Returning true consumes the long click even when input is blocked, so Android does not
        // also deliver a plain click for the same press.
        return true;
    }

    public abstract void onButtonPress(View v, boolean isPressAndHold);

}
