/*
 * Handles the keyboard's done action on the search field by applying the field's text as the
 * search query, and reports the action as handled.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * On the done action, applies the search text or opens the search results.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final TvGuideFragment fragment;

    SearchEditorActionListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Any action other than done returns false and is left to the platform.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (view == null || view.getText() == null || view.getText().length() < 0) {
                if (fragment.mainActivity != null) {
                    fragment.openSearchResults(fragment.mainActivity);
                }
            } else {
                // The flag is false here, while both clearing paths pass true along with an empty
                // query.
                fragment.applySearch(view.getText().toString(), false);
            }
            // Returning true consumes the done action, so the editor does not also run its default
            // handling.
            return true;
        }

        return false;
    }
}
