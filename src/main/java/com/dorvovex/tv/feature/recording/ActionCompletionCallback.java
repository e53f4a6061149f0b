package com.dorvovex.tv.feature.recording;

class ActionCompletionCallback implements RecordingPresenter.CompletionCallback {

    final RecordingFragment fragment;
    final int tabIndex;

    ActionCompletionCallback(RecordingFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    /**
     * Runs when every row of the tab was deleted. From a later tab, goes back to the first tab and
     * removes the emptied one; on the first tab, reloads data. Always ends selection mode.
     */
    @Override
    public void done() {
        if (tabIndex > 0) {
            fragment.views.tabLayout.getTabAt(0).select();
            fragment.views.tabLayout.c(tabIndex);
        } else {
            fragment.presenter.reloadData();
        }
        fragment.setSelectionMode(false);
    }

}
