/*
 * RecyclerView adapter for the videos list with two stores: the displayed items list, and a map
 * from item kind to detail lists filled by addItems. At bind time each displayed item is paired
 * with the detail entry of the same kind and id. Its kind also picks one of three holder classes
 * over a single layout.
 */
package com.dorvovex.tv.feature.vod;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.feature.vod.card.BaseViewHolder;
import com.dorvovex.tv.feature.vod.card.EpisodeViewHolder;
import com.dorvovex.tv.feature.vod.card.ScheduleViewHolder;
import com.dorvovex.tv.feature.vod.card.SeriesViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VideosAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ClickListenerFactory renderer;

    private List<Broadcast> items = new ArrayList<>();
    /**
     * Created on the first non-empty addItems call; until then every findItem lookup returns null.
     */
    private Map<Integer, List<Broadcast>> itemsByType;

    VideosAdapter(ClickListenerFactory renderer) {
        this.renderer = renderer;
    }

    @Override
    public int a() {
        // Returns the displayed item count, treating a null list, which setItems accepts, as zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Broadcast item = items.get(position);
        // The matching detail may be null, for instance before any batch of that kind has arrived;
        // holders receive it as is.
        Broadcast series = findItem(item.getKind(), item.getId());
        holder.bind(item, series, renderer);
    }

    void addItems(List<Broadcast> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        if (itemsByType == null) {
            itemsByType = new HashMap<>();
        }

        // The whole batch is filed under the kind of its first element, so a mixed-kind batch
        // lands under one key.
        int kind = items.get(0).getKind();
        if (itemsByType.containsKey(kind)) {
            // Merging puts the new items first and then the stored ones, and LinkedHashSet keeps
            // the first of any equal pair. So with stored [X, Y] and new [Y2, Z], where Y2 equals
            // Y, the result is [Y2, Z, X].
            Set<Broadcast> set = new LinkedHashSet<>(items);
            set.addAll(itemsByType.get(kind));
            itemsByType.put(kind, new ArrayList<>(set));
        } else {
            itemsByType.put(kind, items);
        }
        c();
    }

    @Override
    public int b(int position) {
        // Kinds 6 and 7 map to view type 1 (SeriesViewHolder), 18 to type 2 (ScheduleViewHolder),
        // and any other kind to 0 (EpisodeViewHolder).
        int type = items.get(position).getKind();
        switch (type) {
            case 6:
            case 7:
                return 1;
            case 18:
                return 2;
            default: return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final BaseViewHolder result;
        switch (type) {
            case 1:
                result = new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_list, parent, false));
                break;
            case 2:
                result = new ScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_list, parent, false));
                break;
            default:
                result = new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videos_list, parent, false));
        }
        return result;
    }

    void removeItems(List<String> ids) {
        if (ids != null && items!=null) {
            // Matches are collected first and removed afterwards, since removing while iterating
            // the same list would throw ConcurrentModificationException.
            List<Broadcast> itemsToRemove = new ArrayList<>();
            for (Broadcast item: items) {
                if (ids.contains(item.getId())) {
                    itemsToRemove.add(item);
                } else {
                    Logger.debug("JUMP ID", "jump");
                }
            }
            items.removeAll(itemsToRemove);
        }
        c();
    }

    private Broadcast findItem(int type, String id) {
        if (id != null && itemsByType != null && itemsByType.containsKey(type)) {
            List<Broadcast> list = itemsByType.get(type);
            for (int i = 0; i < list.size(); i++) {
                Broadcast item = list.get(i);
                if (id.equals(item.getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setItems(List<Broadcast> items) {
        this.items = items;
        c();
    }

    List<String> getAllItemIds() {
        if (items != null && !items.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Broadcast item: items) {
                if (item.getId() != null) {
                    ids.add(item.getId());
                }
            }
            return ids;
        } else {
            return null;
        }
    }

}
