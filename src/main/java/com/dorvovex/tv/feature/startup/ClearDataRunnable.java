package com.dorvovex.tv.feature.startup;

import vendor.notice.core.NoticeManager;

/**
 * Shows the notice after a data clear, from whichever activity the MessageManager holds (the start
 * screen or the main screen), as StartView.showNotice does.
 */
class ClearDataRunnable implements Runnable {

    final OpenLinkAction action;

    ClearDataRunnable(OpenLinkAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        NoticeManager.getInstance(action.owner.context.getApplicationContext()).show();
    }
}
