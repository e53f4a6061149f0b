package com.dorvovex.tv.search.history;

import com.dorvovex.tv.d.d.search.model.SuggestItem;

/**
 * Listener for the items of the search history.
 */
public interface SearchHistoryListener {
    /**
     * Notifies the listener that a suggestion has been selected.
     * @param item The selected suggestion.
     */
    void onItemSelected(SuggestItem item);

    /**
     * Notifies the listener that a suggestion has been deleted.
     * @param item The deleted suggestion.
     */
    void onItemDeleted(SuggestItem item);
}
