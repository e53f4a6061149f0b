/*
 * Posted to the search field so that the query is cleared and the title bar restored only after
 * the pending layout pass has run.
 */
package com.dorvovex.tv.channelsearch;

class ResetSearchRunnable implements Runnable {
    final TvGuideFragment fragment;

    ResetSearchRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // programmatically clear search state
        fragment.performSearch("", true);
        fragment.restoreTitleBar();
    }
}
