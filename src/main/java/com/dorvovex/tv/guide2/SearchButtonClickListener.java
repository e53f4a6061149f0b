/*
 * Switches the header from date mode to search mode. The date text and search button are hidden,
 * the close button and field are shown, and the keyboard opens on the field.
 */
package com.dorvovex.tv.guide2;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final TvGuideFragment fragment;

    SearchButtonClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dateText.setVisibility(View.GONE);
        this.fragment.filterButton.setVisibility(View.GONE);
        this.fragment.closeSearchButton.setVisibility(View.VISIBLE);
        this.fragment.searchField.setVisibility(View.VISIBLE);
        // The field is emptied before it takes focus, so when it was unfocused, SearchTextWatcher
        // starts no search for this change.
        this.fragment.searchField.setText("");
        this.fragment.searchField.requestFocus();
        // The keyboard is shown only while an activity is attached.
        if (this.fragment.mainActivity != null) {
            this.fragment.showKeyboard(this.fragment.mainActivity, this.fragment.searchField);
        }
    }
}
