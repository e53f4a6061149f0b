/*
 * Shows the terms dialog in accept mode under the tag "fragmentTerms" when the terms text is
 * clicked. Because about is false, the accept and decline buttons stay visible.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

class OpenTermsListener implements View.OnClickListener {
    final StartActivity activity;

    OpenTermsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TermsFragment.newInstance(false).show(activity.getSupportFragmentManager(), "fragmentTerms");
    }
}
