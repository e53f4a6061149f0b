/*
 * Handles the keyboard's Done action on the search field by searching for the typed text and
 * reporting the action as handled. Other action ids return false and are left to default handling.
 */
package com.dorvovex.tv.channelsearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final TvGuideFragment fragment;

    SearchEditorActionListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;

            // A missing view or text only hides the keyboard. Otherwise performSearch runs with
            // autoSearch false, which clears focus and hides the keyboard but keeps the search bar
            // open.
            if (v == null || v.getText() == null || v.getText().length() < 0) {
                if (fragment.mainActivity != null) {
                    fragment.hideKeyboard(fragment.mainActivity);
                }
            } else {
                fragment.performSearch(v.getText().toString(), false);
            }
        }
        return handled;
    }
}
