/*
 * Receives objects of any type for the search screen and dispatches on their runtime class through
 * an instanceof chain, so only the first matching branch runs and unmatched types are ignored. A
 * Cookie resubmits the typed text, a Banner loads pending content, and the four event types each
 * report a click with the current query through their own LearningActionsReporter method.
 */
package com.dorvovex.tv.search;

import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.Cookie;
import com.dorvovex.tv.model.ExpiredEvent;
import com.dorvovex.tv.model.FailedEvent;
import com.dorvovex.tv.model.HiddenEvent;
import com.dorvovex.tv.model.IdleEvent;
import com.dorvovex.tv.tracking.playback.LearningActionsReporter;

import io.reactivex.functions.Consumer;

class EventObserver implements Consumer<Object>
{
    final SearchFragment fragment;

    EventObserver(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception
    {
        if (o instanceof Cookie)
        {
            // Resubmits only when the adapter exists and already holds items, so an unset or empty
            // result list is not searched again.
            if (fragment.contentAdapter != null && fragment.contentAdapter.getItemCount() != 0)
            {
                fragment.submitTypedText();
            }
        }
        else if (o instanceof Banner)
        {
            fragment.loadPendingContent();
        }
        else if (o instanceof ExpiredEvent)
        {
            ExpiredEvent event = ((ExpiredEvent)o);
            String term = fragment.getQuery();
            // A null query leaves nothing to attribute the click to, so nothing is reported; the
            // same check guards each report branch below.
            if (term != null)
            {
                LearningActionsReporter.reportClickedOnSearch(event.getCustomer(), term, fragment.mainActivity);
            }
        }
        else if (o instanceof FailedEvent)
        {
            FailedEvent event = ((FailedEvent)o);
            String term = fragment.getQuery();
            if (term != null)
            {
                LearningActionsReporter.reportClickedOnSearchParticipant(event.getCustomer(), term, fragment.mainActivity);
            }
        }
        else if (o instanceof HiddenEvent)
        {
            HiddenEvent event = ((HiddenEvent)o);
            String term = fragment.getQuery();
            if (term != null)
            {
                LearningActionsReporter.reportClickedOnSearchSeries(event.getCustomer(), term, fragment.mainActivity);
            }
        }
        else if (o instanceof IdleEvent)
        {
            IdleEvent event = ((IdleEvent)o);
            String term = fragment.getQuery();
            if (term != null)
            {
                LearningActionsReporter.reportClickedOnVodSearch(event.getCustomer(), term, fragment.mainActivity);
            }
        }
    }
}
