/*
 * When a channel result is selected, reports the click together with the current query, if there
 * is one, then always passes the channel to the presenter's record request.
 */
package com.dorvovex.tv.search;

import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.search.results.SearchResultsAdapter;

class ItemSelectedListener implements SearchResultsAdapter.ItemCallback
{
    final SearchFragment fragment;

    ItemSelectedListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Channel channel) {
        String term = fragment.getQuery();
        if (term != null)
        {
            // The reporter takes a Broadcast, so a bare one is built that carries only the channel
            // id as a string.
            Broadcast broadcast = new Broadcast();
            broadcast.setId(String.valueOf(channel.getId()));
            LearningActionsReporter.reportClickedOnSearchChannel(broadcast, term, fragment.mainActivity);
        }

        fragment.presenter.onRecordRequested(channel);
    }
}
