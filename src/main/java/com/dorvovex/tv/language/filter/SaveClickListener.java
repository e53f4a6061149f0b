/*
 * Handles the Save button: it stores the selected codes through the presenter, calls the
 * fragment's Ua, notifies the fragment's listener and records a language filter change. onSave
 * runs first, so the listener is called only after the codes have reached
 * LanguageUtils.saveLanguages.
 */
package com.dorvovex.tv.language.filter;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class SaveClickListener implements View.OnClickListener {
    final LanguageFilterFragment fragment;

    SaveClickListener(LanguageFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.onSave();
        fragment.Ua();
        fragment.listener.onLanguagesSaved();
        NavigationTracker.getInstance().trackState("change-language-filter", "search", null);
    }
}
