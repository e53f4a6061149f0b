/*
 * On click, hides the placeholder and shows suggestions, then refreshes results for an empty input
 * or loads suggestions for the typed text.
 */
package com.dorvovex.tv.search;

import android.view.View;

class SearchSubmitListener implements View.OnClickListener
{
    final SearchFragment fragment;

    SearchSubmitListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.viewHolder.getSearchPlaceholder().setVisibility(View.INVISIBLE);
        fragment.viewHolder.getSuggestionsList().setVisibility(View.VISIBLE);
        if (fragment.viewHolder.getSearchInput().getText().length() == 0)
        {
            fragment.updateResults();
        }
        else
        {
            fragment.presenter.loadSuggestions(fragment.viewHolder.getSearchInput().getText().toString());
        }
        // Clearing ready lets the next text change in SearchTextWatcher load suggestions again.
        fragment.ready = false;
    }
}
