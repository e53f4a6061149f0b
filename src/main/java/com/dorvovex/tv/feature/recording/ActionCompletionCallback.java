package com.dorvovex.tv.feature.recording;

class ActionCompletionCallback implements RecordingActions.ArchiveCallback {

    final RecordingFragment fragment;
    final int tabIndex;

    ActionCompletionCallback(RecordingFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    /**
     * From a later tab, goes back to the first tab and refreshes the original; on the first tab,
     * reloads data. Always ends selection mode.
     */
    @Override
    public void done() {
        if (tabIndex > 0) {
            fragment.views.tabLayout.getTabAt(0).select();
            fragment.views.tabLayout.updateTabAt(tabIndex);
        } else {
            fragment.presenter.reloadData();
        }
        fragment.setSelectionMode(false);
    }

}
