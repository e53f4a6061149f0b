/*
 * RecyclerView adapter that lists one row per option group, with an icon and label picked by the
 * group's type. Each bound row gets an OptionClickListener, which uses this adapter's activity and
 * player controller to open the group's choices. Groups arrive through addGroups, which keeps only
 * those holding more than one option.
 */
package com.dorvovex.tv.videosettings;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv2.R;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    /**
     * Starts empty, so isEmpty stays true until addGroups accepts a group with more than one
     * option.
     */
    private ArrayList<OptionGroup> options = new ArrayList<>(0);
    Activity activity;
    AdsVideoPlayer playerController;

    SettingsAdapter(Activity activity, AdsVideoPlayer adsVideoPlayer) {
        this.activity = activity;
        playerController = adsVideoPlayer;
    }

    /**
     * Any type other than 1, 2 or 5 returns null, which leaves the row without an image.
     */
    private Drawable iconFor(int type) {
        switch (type) {
            case 1:
                //video quality
                return activity.getResources().getDrawable(R.drawable.diamond, null);
            case 2:
                //video speed
                return activity.getResources().getDrawable(R.drawable.mouse, null);
            case 5:
                //track selection
                return activity.getResources().getDrawable(R.drawable.cloud, null);
        }
        return null;
    }

    /**
     * Uses the same type mapping as iconFor; unknown types get a null title.
     */
    private String labelFor(int type) {
        switch (type) {
            case 1:
                //video quality
                return activity.getResources().getString(R.string.stream_quality);
            case 2:
                //video speed
                return activity.getResources().getString(R.string.playback_speed);
            case 5:
                //track selection
                return activity.getResources().getString(R.string.audio_subtitles);
        }
        return null;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_settings_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.getIcon().setImageDrawable(iconFor(options.get(position).getType()));
        holder.getTitle().setText(labelFor(options.get(position).getType()));
        OptionGroup group = options.get(position);
        // A new listener on each bind ties the recycled row to the group now at this position.
        holder.itemView.setOnClickListener(new OptionClickListener(this, group));

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Appends without clearing, so calling it twice with the same groups would list them twice;
     * VideoSettingsDialog asks for groups only while the adapter is empty.
     */
    public void addGroups(ArrayList<OptionGroup> optionGroups) {
        for (OptionGroup group : optionGroups){
            // getSortedOptions also sorts each group's options in place by index. A group holding
            // only the subtitles Off entry has size 1 and is dropped.
            if (group.getSortedOptions().size()>1) this.options.add(group);
        }
        notifyDataSetChanged();
    }


    public boolean isEmpty() {
        return options.isEmpty();
    }
}
