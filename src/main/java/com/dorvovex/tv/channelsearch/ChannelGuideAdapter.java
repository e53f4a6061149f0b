/*
 * Binds a list of channels into RecyclerView rows, each showing a logo, a title and a play button.
 * The list starts empty and is replaced wholesale by setChannels; the caller must then notify the
 * adapter, because setChannels does not. Clicks are wired only when a listener has been set. Both
 * the play button and the whole row forward the bound channel to that one listener.
 */
package com.dorvovex.tv.channelsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelGuideAdapter extends RecyclerView.Adapter<ChannelGuideAdapter.ChannelViewHolder> {

    private Context context;
    private List<Channel> channels;
    /**
     * Package-visible so ItemClickListener and PlayClickListener read it at click time; a later
     * setClickListener call therefore also affects rows that are already bound.
     */
    OnChannelClickListener listener;

    ChannelGuideAdapter(Context context) {
        this.context = context;
        this.channels = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list, which setChannels can install, counts as zero rows instead of throwing.
        if (channels == null || channels.size() == 0) {
            return 0;
        }

        return channels.size();
    }

    void setClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // A null entry renders as a placeholder row: placeholder logo, hidden play button and
        // every click handler removed, so a recycled holder keeps no listener from an earlier
        // channel.
        if (channels.get(position) != null) {
            holder.titleView.setText(channels.get(position).getTitle());
            // Each non-null channel needs at least one channel shape; the logo is loaded by the
            // identifier of the first one.
            ImageLoader.loadChannelLogoEpg(holder.logoView,
                    channels.get(position).getChannelShapes().get(0).getIdentifier(), null);
            holder.logoView.setContentDescription(channels.get(position).getTitle());

            final Channel channel = channels.get(position);
            if (listener != null) {
                // Both click targets get new listener objects that capture this channel. The play
                // button is made visible again because a placeholder binding may have hidden it.
                holder.playButton.setOnClickListener(new PlayClickListener(this, channel));
                holder.playButton.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new ItemClickListener(this, channel));
            }
        } else {
            holder.logoView.setImageDrawable(
                    holder.logoView.getContext()
                            .getDrawable(R.drawable.background_placeholder_logo));
            holder.logoView.setOnClickListener(null);
            holder.playButton.setVisibility(View.INVISIBLE);
            holder.playButton.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Stores the reference as given and does not call notifyDataSetChanged, so
     * TvGuideFragment.onChannelsLoaded calls it right after.
     */
    void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View channelView = inflater.inflate(R.layout.item_tv_guide_disaster_mode, parent, false);
        return new ChannelViewHolder(channelView);
    }

    /**
     * Implemented by TvGuideFragment; it receives the same channel for a play-button tap and for a
     * row tap.
     */
    interface OnChannelClickListener {
        void onChannelClick(Channel channel);
    }

    /**
     * Holds the three child views of one row so that binding does not repeat findViewById.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        ImageView playButton;
        CustomTextView titleView;

        ChannelViewHolder(View holder) {
            super(holder);

            logoView = (ImageView) holder.findViewById(R.id.image_channel);
            playButton = (ImageView) holder.findViewById(R.id.button_play_channel);
            titleView = (CustomTextView) holder.findViewById(R.id.text_channel_name);
        }
    }
}
