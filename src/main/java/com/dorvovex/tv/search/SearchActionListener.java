/*
 * Handles the keyboard's search action: runs a search for non-empty text, or hides the results
 * list and refreshes for empty text. Any other action returns false so the default handling
 * applies.
 */
package com.dorvovex.tv.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final SearchFragment fragment;

    SearchActionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
    {
        boolean handled = true;
        if (i == EditorInfo.IME_ACTION_SEARCH)
        {
            // SearchTextWatcher reads this flag and skips loading suggestions while it is set,
            // then clears it on the next text change.
            fragment.ready = true;
            if (textView.getText().length() != 0)
            {
                fragment.search(textView.getText().toString());
            }
            if (textView.getText().length() == 0)
            {
                fragment.viewHolder.getSearchResultsList().setVisibility(View.GONE);
                fragment.updateResults();
            }
        }
        else
        {
            handled = false;
        }
        return handled;
    }
}
