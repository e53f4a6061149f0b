/*
 * Receives the quality picked in VideoQualityDialog, stores it through the presenter, which also
 * refreshes the label, and records a tracking state.
 */
package com.dorvovex.tv.downloads.settings;

import com.dorvovex.tv.tracking2.NavigationTracker;

class QualityChoiceListener implements VideoQualityDialog.QualityListener {
    final QualityClickListener listener;

    QualityChoiceListener(QualityClickListener listener) {
        this.listener = listener;
    }

    /**
     * For example, 2 from the standard option is saved and tracked as sd.
     */
    @Override
    public void onQualitySelected(int quality) {
        this.listener.fragment.presenter.setQuality(quality);
        // 3 is the high quality option, everything else counts as standard
        if (quality == 3) {
            NavigationTracker.getInstance().trackState("download-quality-hd", "settings", null);
        } else {
            NavigationTracker.getInstance().trackState("download-quality-sd", "settings", null);
        }
    }
}
