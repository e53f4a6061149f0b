/*
 * Each click opens a new VideoQualityDialog, using the FragmentManager from the fragment's aa()
 * and a fresh QualityChoiceListener.
 */
package com.dorvovex.tv.downloads.settings;

import android.view.View;

class QualityClickListener implements View.OnClickListener {
    final DownloadSettingsFragment fragment;

    QualityClickListener(DownloadSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VideoQualityDialog.show(this.fragment.aa(), new QualityChoiceListener(this));
    }
}
