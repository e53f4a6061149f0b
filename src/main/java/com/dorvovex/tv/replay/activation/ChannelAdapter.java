/*
 * Shows the replay channels in a RecyclerView in two sections, each led by a header row. The first
 * activeCount channels can be activated and the rest are already activated. Adapter positions map
 * back to list indices by skipping one or two headers. Row taps toggle ids in the two sets here
 * through ChannelItemClickListener.
 */
package com.dorvovex.tv.replay.activation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.widget.generic.GenericHeaderViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ChannelItemClickListener calls this directly, so it has to be set before any row is tapped.
     */
    SaveButtonVisibilityListener visibilityListener;
    /**
     * Ids of channels without replay that the user picked. The TreeSet keeps them unique and in
     * ascending order, which is the order saveSelection sends them in.
     */
    Set<Integer> selectedIds = new TreeSet<>();
    /**
     * Ids of already activated channels the user picked; ChannelViewHolder shows these unchecked.
     */
    Set<Integer> selectedOtherIds = new TreeSet<>();
    /**
     * Size of the first section, as produced by ChannelPartitioner; zero means there is no
     * activate section.
     */
    private int activeCount;
    private List<Channel> channels = new ArrayList<>();
    private final Context context;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    final void toggleSelectedId(int channelId) {
        if (!selectedIds.contains(channelId)) {
            selectedIds.add(channelId);
        } else {
            selectedIds.remove(channelId);
        }
    }

    final void toggleOtherId(int channelId) {
        if (selectedOtherIds.contains(channelId)) {
            selectedOtherIds.remove(channelId);
        } else {
            selectedOtherIds.add(channelId);
        }
    }

    // One header per section; the second header only appears when both sections have channels.
    @Override
    public int getItemCount() {
        // Example: 5 channels with activeCount 3 give 7 rows (header, 3 channels, header, 2
        // channels). activeCount 0 or 5 gives 6 rows with one header. An empty list gives 0 rows,
        // so no header shows.
        int channelCount;

        if (channels.size() == 0) {
            channelCount = 0;
        } else if (channels.size() != activeCount && activeCount != 0) {
            channelCount = channels.size() + 2;
        } else {
            channelCount = channels.size() + 1;
        }

        return channelCount;
    }

    public void setVisibilityListener(
            SaveButtonVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // Type 0 is a header. It is used at position 0, and at position activeCount + 1 when both
        // sections have channels. With 5 channels and activeCount 3, positions 0 and 4 are
        // headers.
        if (position != 0 && (activeCount == 0 || position != activeCount + 1 || channels.size() <= activeCount)) {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new GenericHeaderViewHolder(parent);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_replay_activation, parent, false);
            holder = new ChannelViewHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int title;

        // When activeCount is 0, the only header leads the activated section and gets the
        // activated title. Otherwise position 0 gets the activate title and the second header gets
        // the activated one.
        if ((getItemViewType(position) == 0) && channels.size() != 0) {
            if (position == 0 && (channels.size() == 0 || activeCount != 0)) {
                title = R.string.activate_replay_section_title;
                ((GenericHeaderViewHolder) holder).setTitle(context.getResources().getString(title));
            } else {
                title = R.string.active_replay_section_title;
                ((GenericHeaderViewHolder) holder).setTitle(context.getResources().getString(title));
            }

        } else if ((channels.size() != 0) && (position > 0)) {

            int newPosition = position;
            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            // Example: with activeCount 3, position 2 maps to index 1, and position 5 maps to
            // index 3, the first activated channel.
            if (activeCount != 0 && position > activeCount + 1) {
                newPosition = position - 2;
            } else {
                newPosition = position - 1;
            }
            Channel channel = channels.get(newPosition);
            viewHolder.itemView.setOnClickListener(new ChannelItemClickListener(this, channel, position));
            // A channel counts as toggled if its id is in either set; ChannelViewHolder turns this
            // into the check state shown.
            boolean channelChecked = selectedIds.contains(channel.getId()) ||
                    selectedOtherIds.contains(channel.getId());
            viewHolder.bind(channel, channelChecked);
        }
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public Set<Integer> getSelectedOtherIds() {
        return selectedOtherIds;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }
}
