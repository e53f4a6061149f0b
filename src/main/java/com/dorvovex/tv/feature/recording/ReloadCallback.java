/*
 * After a presenter action completes, reloads the presenter's currently selected tab and then ends
 * selection mode on the fragment.
 */
package com.dorvovex.tv.feature.recording;

class ReloadCallback implements RecordingPresenter.CompletionCallback {

    final RecordingFragment fragment;

    ReloadCallback(RecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done() {
        fragment.presenter.reloadTab(fragment.presenter.getSelectedTab());
        fragment.setSelectionMode(false);
    }

}
