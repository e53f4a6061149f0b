/*
 * Keeps the welcome screen's login text enabled only while the terms checkbox is checked and the
 * device is connected at the moment the checkbox changes.
 */
package com.dorvovex.tv.feature.startup;

import android.widget.CompoundButton;

import com.dorvovex.tv.util.NetworkUtils;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final StartActivity activity;
    CheckedChangeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.welcomeViews.getLoginText().setEnabled(b && NetworkUtils.isConnected(activity.getApplication()));
    }
}
