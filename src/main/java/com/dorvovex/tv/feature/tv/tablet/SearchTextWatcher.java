/*
 * Debounces typing in the search field: each change cancels the pending load and, while the field
 * has focus, stores the text and time on the fragment and reposts the load after debounceDelay.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Handles search events - fires when a user starts, stops and types into the search field.
 */
class SearchTextWatcher implements TextWatcher {

    final TvGuideFragment fragment;

    SearchTextWatcher(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Cancelling first means only the last change in a quick burst reaches the load, and this
        // cancel happens even when the change is then ignored.
        fragment.handler.removeCallbacks(fragment.loadRunnable);

        // Changes made while the field lacks focus, such as programmatic resets, schedule nothing.
        if (!fragment.searchField.hasFocus() || charSequence == null || charSequence.length() < 0) {
            return;
        }

        // The time and text are stored before posting, so the delayed load sees the latest values.
        fragment.lastRefreshTime = System.currentTimeMillis();
        fragment.searchText = charSequence.toString();
        fragment.handler.postDelayed(fragment.loadRunnable, fragment.debounceDelay);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
