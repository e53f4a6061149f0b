/*
 * Supplies click behaviour for recording results: createClickListener builds a play listener or a
 * start listener, and onRecordingClick routes to a details screen. Both methods treat type 4 as a
 * manual recording and give it a localized title. createClickListener reads the first event in
 * both branches, so the events list must hold at least one entry there.
 */
package com.dorvovex.tv.search;

import android.view.View;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.playback.drm.RecordingStartClickListener;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.search.results.SearchResultsAdapter;
import com.dorvovex.tv2.R;

class RecordingItemActions implements SearchResultsAdapter.RecordingActionListener
{
    final SearchFragment fragment;

    RecordingItemActions(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public View.OnClickListener createClickListener(final Recording recording) {

        // Type 4 is a manual recording
        if (recording.getType() != 4)
        {
            return new RecordingPlayClickListener(fragment.mainActivity, recording.getEvents().get(0), true);
        }
        else
        {
            // The title is set on the passed recording object itself, so the label stays on it
            // after this call.
            recording.setTitle(fragment.getContext().getString(R.string.manual_recording));
            return new RecordingStartClickListener(fragment.mainActivity, recording.getEvents().get(0), true);        }
    }

    @Override
    public void onRecordingClick(final Recording recording) {

        // Type 4 is a manual recording
        if (recording.getType() != 4)
        {
            // More than one event opens the series view. A single event of type 2 opens the
            // general detail screen. Anything else, including an empty list, opens the recording
            // detail.
            if (recording.getEvents().size() > 1)
            {
                fragment.mainActivity.getContentRouter().showRecordingSeries(recording);
            }
            else if (recording.getEvents().size() == 1 && recording.getEvents().get(0).getType() == 2)
            {
                fragment.mainActivity.getContentRouter().showDetail(ItemMapper.fromRecordingGroup(recording));
            }
            else
            {
                fragment.mainActivity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingGroup(recording));
            }
        }
        else
        {
            recording.setTitle(fragment.getContext().getString(R.string.manual_recording));
            fragment.mainActivity.getContentRouter().showRecordingDetail(ItemMapper.fromRecordingGroup(recording));
        }
    }
}
