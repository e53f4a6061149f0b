/*
 * When the search input gains focus, hides the placeholder, shows the suggestions list and, if the
 * input is empty, refreshes results; losing focus changes nothing.
 */
package com.dorvovex.tv.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener
{
    final SearchFragment fragment;

    SearchFocusListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            fragment.viewHolder.getSearchPlaceholder().setVisibility(View.INVISIBLE);
            fragment.viewHolder.getSuggestionsList().setVisibility(View.VISIBLE);
            if (fragment.viewHolder.getSearchInput().getText().length() == 0)
            {
                fragment.updateResults();
            }
        }
    }
}
