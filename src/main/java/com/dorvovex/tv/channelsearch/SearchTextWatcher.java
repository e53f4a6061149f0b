/*
 * Sends each text change in the search field to the presenter as the new query, but only while the
 * field has focus.
 */
package com.dorvovex.tv.channelsearch;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final TvGuideFragment fragment;

    SearchTextWatcher(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignored
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focus check skips programmatic edits. ClearSearchListener, for example, calls
        // setText("") after performSearch has already cleared focus, so the presenter does not get
        // that query a second time.
        if (fragment.views.getSearchField().hasFocus()) {
            if (s != null && s.length() >= 0) {
                if (fragment.presenter != null) {
                    fragment.presenter.setQuery(s.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // ignored
    }
}
