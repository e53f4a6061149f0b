/*
 * Reacts to search history rows: selecting one searches for its title using the item's enabled
 * flag, and deleting one removes it through the presenter and refreshes the results.
 */
package com.dorvovex.tv.search;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.search.history.SearchHistoryListener;

class SearchCallback implements SearchHistoryListener
{
    final SearchFragment fragment;

    SearchCallback(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final SuggestItem item)
    {
        // Set before setText so that SearchTextWatcher, if it fires, refreshes results instead of
        // loading suggestions for the title; the watcher then clears the flag.
        fragment.ready = true;
        fragment.viewHolder.getSearchInput().setText(item.getTitle());
        fragment.presenter.search(item.getTitle(), item.getEnabled());
        fragment.hideKeyboard(fragment.getActivity());
    }

    @Override
    public void onItemDeleted(final SuggestItem item)
    {
        fragment.presenter.removeHistoryItem(item);
        fragment.updateResults();
    }
}
