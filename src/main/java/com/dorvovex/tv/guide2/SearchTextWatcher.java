/*
 * Searches as the user types: each text change in the focused search field reloads the timeline's
 * selected day, filtered by the new text.
 */
package com.dorvovex.tv.guide2;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final TvGuideFragment fragment;

    SearchTextWatcher(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only edits made while the field has focus load data. An emptied field still goes through
        // as an empty search, not as an unfiltered load.
        if (this.fragment.searchField.hasFocus() && s != null && s.length() >= 0) {
            this.fragment.loadData(this.fragment.timeline.getSelectedDate(), s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
