/*
 * Handles the close button of the language filter dialog: it calls the fragment's Ua and records a
 * cancel state. It never calls the presenter's onSave, so toggled selections are not stored.
 */
package com.dorvovex.tv.language.filter;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class CloseClickListener implements View.OnClickListener {
    final LanguageFilterFragment fragment;

    CloseClickListener(LanguageFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.Ua();
        NavigationTracker.getInstance().trackState("cancel", "cancel", null);
    }
}
