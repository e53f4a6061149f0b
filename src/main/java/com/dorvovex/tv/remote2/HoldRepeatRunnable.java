package com.dorvovex.tv.remote2;

import com.dorvovex.tv.util.Logger;

/**
 * One repeat step for a held button: it clicks the owner's view, then reposts the owner's runnable
 * 50 ms later. It loops until the owner removes it from the handler.
 */
class HoldRepeatRunnable implements Runnable {
    final TouchRepeatListener owner;

    HoldRepeatRunnable(TouchRepeatListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.debug(TouchRepeatListener.TAG, "performClick");
        owner.view.performClick();
        // keeps clicking while the button is held
        owner.handler.postDelayed(owner.longPressRunnable, 50L);
    }
}
