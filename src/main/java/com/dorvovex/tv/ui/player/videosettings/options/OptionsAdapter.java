/*
 * RecyclerView adapter that lists the sorted options of an OptionGroup, marks the current choice
 * with a check icon and attaches a click listener to each row. For types 1, 3 and 4 the current
 * choice comes from the player's track selector; for type 2 it comes from the player's ads state.
 * setOptions swaps the group and redraws the whole list, which is how a tab change replaces the
 * rows.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.d.b.a.i.A;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.videosettings.OptionGroup;

public class OptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    /**
     * Package-visible so OptionClickListener can read the group's listener directly when a row is
     * clicked.
     */
    OptionGroup options;

    private AdsVideoPlayer settings;

    OptionsAdapter(OptionGroup options, AdsVideoPlayer settings) {
        this.options = options;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        return this.options.getSortedOptions().size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        boolean result = false;
        // The icon is hidden first because a recycled holder may still show it from an earlier
        // row.
        holder.getCheckedIcon().setVisibility(View.GONE);
        holder.getTitleView().setText(this.options.getSortedOptions().get(position).getLabel());

        int group = this.options.getSortedOptions().get(position).getGroup();
        int index = this.options.getSortedOptions().get(position).getIndex();
        int type = this.options.getSortedOptions().get(position).getType();
        // The option's track id is passed in as the renderer index used for the track selector
        // lookup.
        result = isChecked(type , group, index, position, this.options.getSortedOptions().get(position).getTrackId());

        if (result) {
            holder.getCheckedIcon().setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new OptionClickListener(this, index, group, type));
    }

    public void setOptions(OptionGroup options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.dorvovex.tv2.R.layout.item_option, parent, false));
    }

    /**
     * Returns whether the row at position is the current choice: types 1, 3 and 4 consult the
     * track selector, type 2 compares the ads state for that type with position, and any other
     * type gives false.
     */
    private boolean isChecked(int type, int group, int index, int position, int rendererIndex) {
        try {
            switch (type) {
                case 1:
                case 3:
                case 4:
                    A trackGroups = this.settings.getTrackSelector().c().b(rendererIndex);
                    b.d.b.a.k.e_2.e_3 override = this.settings.getTrackSelector().e().a(rendererIndex, trackGroups);
                    // Without an override the first entry is the checked one.
                    if (override == null && position == 0) {
                        return true;
                    }
                    if (override != null && override.a == group && override.a(index)) {
                        return true;
                    }
                    break;
                case 2:
                    if (this.settings.getAdsState().getStateIfValid(type) == position) {
                        return true;
                    }
                    break;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
