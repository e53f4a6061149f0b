/*
 * Keeps a list of ProgramInfo details beside the adapter's rows and lets subclasses look one up by
 * id. The key comes from an EpisodeItem, from the broadcast id of a Recording's first event, or
 * from a plain string. Each lookup scans the list in order and returns the first entry whose id
 * equals the key, or null when the key or the list is missing. addItems merges each new batch into
 * that list, putting new entries first and dropping duplicates.
 */
package com.dorvovex.tv.feature.recording;

import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.guide.EpisodeItem;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecordingAdapter extends RecyclerView.a_2<RecyclerView.x> {

    /**
     * Null until the first addItems call, and every lookup returns null while it is.
     */
    private List<ProgramInfo> items;

    protected ProgramInfo findItem(EpisodeItem episodeItem) {
        if (episodeItem == null || episodeItem.getId() == null) {
            return null;
        }

        String id = episodeItem.getId();
        if (id == null || items == null) {
            return null;
        }

        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return items.get(i);
            }
        }

        return null;
    }

    protected ProgramInfo findItemFor(Recording item) {
        // Only the first event is consulted, so a recording with no events, or whose first event
        // has no broadcast id, finds nothing.
        if (item == null || item.getEvents() == null || item.getEvents().size() <= 0 || item.getEvents().get(0).getBroadcastId() == null) {
            return null;
        }

        String id = item.getEvents().get(0).getBroadcastId();
        if (id == null || items == null) {
            return null;
        }

        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return items.get(i);
            }
        }

        return null;
    }

    protected ProgramInfo findItemById(String id) {
        if (id == null || items == null) {
            return null;
        }

        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return items.get(i);
            }
        }

        return null;
    }

    public void addItems(List<ProgramInfo> increase) {
        if (items != null) {
            // Seeding the set with the new batch means an entry equal by ProgramInfo.equals to an
            // old one replaces it. For example, old [A, B] and new [B', C] give [B', C, A]. On the
            // very first call the caller's list itself is kept, not a copy.
            Set<ProgramInfo> infoSet = new LinkedHashSet<>(increase);
            infoSet.addAll(items);
            increase = new ArrayList<>(infoSet);
        }
        items = increase;
    }
}
