/*
 * Clears the search in two stages: with text present it only empties the input, and a second press
 * on the empty input drops focus, hides results and keyboard, and shows the empty state.
 */
package com.dorvovex.tv.search;

import android.view.View;

class ClearButtonListener implements View.OnClickListener
{
    final SearchFragment fragment;

    ClearButtonListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.viewHolder.getSearchInput().getText().length() == 0)
        {
            fragment.viewHolder.getSearchInput().clearFocus();
            fragment.hideResults();
            fragment.hideKeyboard(fragment.getActivity());
            fragment.showEmptyState();
        }
        else
        {
            fragment.viewHolder.getSearchInput().setText("");
        }
    }
}
