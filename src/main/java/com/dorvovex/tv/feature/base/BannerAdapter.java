/*
 * Feeds a RecyclerView banner strip from a list of Broadcast items and picks one of two card
 * layouts for each item from its domain type. getItemViewType maps the domain type to a view type.
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder casts the holder
 * back using the same view type and binds it with the shared ClickListenerFactory.
 */
package com.dorvovex.tv.feature.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.widget.card.ChannelPosterViewHolder;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.card.ProgramItemViewHolder;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * VIEW_TYPE_PROGRAM pairs with ChannelPosterViewHolder and the store layout, and
     * VIEW_TYPE_CHANNEL pairs with ProgramItemViewHolder; the casts in onBindViewHolder rely on
     * this pairing.
     */
    private static final int VIEW_TYPE_PROGRAM = 0;
    private static final int VIEW_TYPE_CHANNEL = 1;

    private List<Broadcast> items;
    private ClickListenerFactory clickListener;
    private SimpleDateFormat dateFormat;

    public BannerAdapter(List<Broadcast> items, ClickListenerFactory clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.dateFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        switch (viewType) {
            case VIEW_TYPE_PROGRAM:
                result = new ChannelPosterViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_new_in_store, parent, false), "similar");
                break;
            // Reached by VIEW_TYPE_CHANNEL and also by NO_POSITION (-1), which getItemViewType
            // returns for any domain type other than 1, 2 and 6, so those items also get a
            // program-layout holder.
            default:
                result = new ProgramItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_program, parent, false), "similar");
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Broadcast broadcast = items.get(i);
        switch (getItemViewType(i)) {
            case VIEW_TYPE_PROGRAM:
                ((ChannelPosterViewHolder) holder).bind(broadcast, clickListener);
                break;
            case VIEW_TYPE_CHANNEL:
                ((ProgramItemViewHolder) holder).bind(broadcast, clickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView makes no bind or view-type calls, which
        // index items without a null check.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Broadcast broadcast = items.get(position);
        int result = RecyclerView.NO_POSITION;
        // domain type 1 uses the store layout, 2 and 6 the program layout
        switch (broadcast.getDomainType()) {
            case 1:
                result = VIEW_TYPE_PROGRAM;
                break;
            case 2:
            case 6:
                result = VIEW_TYPE_CHANNEL;
                break;
        }
        return result;
    }
}
