/*
 * Drives suggestions while the user types. Only onTextChanged does work, and only while the
 * fragment is not paused and the input has focus. It then either loads suggestions for the text or
 * refreshes results.
 */
package com.dorvovex.tv.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (!this.fragment.paused && fragment.viewHolder.getSearchInput().hasFocus())
        {
            fragment.viewHolder.getSearchPlaceholder().setVisibility(View.INVISIBLE);
            fragment.viewHolder.getSuggestionsList().setVisibility(View.VISIBLE);
            // Empty text, or a change made while ready is set (such as right after a history
            // pick), refreshes results instead of querying suggestions.
            if (s.length() != 0 && !fragment.ready)
            {
                fragment.presenter.loadSuggestions(fragment.viewHolder.getSearchInput().getText().toString());
            }
            else
            {
                fragment.updateResults();
            }
        }
        // Cleared on every change, paused or unfocused ones included, so ready affects only the
        // first change after it is set.
        fragment.ready = false;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
