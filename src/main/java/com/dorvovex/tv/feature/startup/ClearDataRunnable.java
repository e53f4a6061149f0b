package com.dorvovex.tv.feature.startup;

/**
 * Shows the notice on the MessageManager's context, which must be a StartView.
 */
class ClearDataRunnable implements Runnable {

    final OpenLinkAction action;

    ClearDataRunnable(OpenLinkAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        ((StartView) action.owner.context).showNotice();
    }
}
