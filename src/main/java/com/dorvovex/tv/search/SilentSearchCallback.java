/*
 * Behaves like SearchCallback, except that it always passes true in place of the item's enabled
 * flag and ignores deletions.
 */
package com.dorvovex.tv.search;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.search.history.SearchHistoryListener;

class SilentSearchCallback implements SearchHistoryListener
{
    final SearchFragment fragment;

    SilentSearchCallback(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final SuggestItem item)
    {
        // Set before setText so that SearchTextWatcher refreshes results instead of loading
        // suggestions for the title.
        fragment.ready = true;
        fragment.viewHolder.getSearchInput().setText(item.getTitle());
        fragment.presenter.search(item.getTitle(), true);
        fragment.hideKeyboard(fragment.getActivity());
    }

    @Override
    public void onItemDeleted(final SuggestItem item)
    {
    }
}
