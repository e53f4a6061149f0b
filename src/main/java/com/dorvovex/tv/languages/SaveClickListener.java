/*
 * Save button handler that stores the current language order through the fragment, which then
 * navigates back.
 */
package com.dorvovex.tv.languages;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    private final LanguagesFragment fragment;

    SaveClickListener(LanguagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveLanguages();
    }
}
