/*
 * Runs a search when the search field sends editor action id 6, passing the field's text while
 * keeping search mode open.
 */
package com.dorvovex.tv.guide2;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final TvGuideFragment fragment;

    SearchEditorActionListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action id leaves that action to the default handling.
        if (actionId != 6) {
            return false;
        }

        if (v == null || v.getText() == null || v.getText().length() < 0) {
            if (this.fragment.mainActivity != null) {
                this.fragment.hideKeyboard(this.fragment.mainActivity);
            }
        } else {
            // With clear set to false, the field and close button stay on screen; search still
            // clears focus and hides the keyboard.
            this.fragment.search(v.getText().toString(), false);
        }
        return true;
    }
}
