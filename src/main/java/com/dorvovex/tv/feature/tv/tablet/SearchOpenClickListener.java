/*
 * Switches the search bar into edit mode: hides the filter button, shows the close button and an
 * empty search field, focuses the field and raises the keyboard.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

/**
 * Opens search field
 */
class SearchOpenClickListener implements View.OnClickListener {

    final TvGuideFragment fragment;

    SearchOpenClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View notUsed) {
        fragment.filterButton.setVisibility(View.GONE);
        fragment.closeButton.setVisibility(View.VISIBLE);
        fragment.searchField.setVisibility(View.VISIBLE);
        // The text is emptied before the field gains focus, so SearchTextWatcher, which skips
        // changes without focus, does not schedule a load for this reset.
        fragment.searchField.setText("");
        fragment.searchField.requestFocus();
        // The keyboard is shown only when the main activity is available.
        if (fragment.mainActivity != null) {
            fragment.showKeyboard(fragment.mainActivity, fragment.searchField);
        }
    }
}
