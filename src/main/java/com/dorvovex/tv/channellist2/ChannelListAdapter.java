/*
 * Binds a list of channel keys to RecyclerView rows, each showing a logo or radio icon, a channel
 * number, and either the first broadcast's time range and title or a now-playing line. The owner
 * fills the list with setChannels, registers click and selection listeners, and moves the
 * highlight with selectChannel. selectedChannel is the one piece of state shared by binding,
 * selection and position lookup. Styled text comes from buildBroadcastText and
 * buildNowPlayingText, which reuse span objects created once in the constructor.
 */
package com.dorvovex.tv.channellist2;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.font.FontCache;
import com.dorvovex.tv.widget.font.FontTypefaceSpan;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder> {

    /**
     * Caches the six child views of one inflated row so binding never looks them up again; logo
     * and radioIcon take turns being visible depending on the channel kind.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        ImageView radioIcon;
        TextView broadcastText;
        TextView channelName;
        TextView channelNumber;
        ProgressBar progressBar;

        ChannelViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.image_channel);
            radioIcon = (ImageView)itemView.findViewById(R.id.image_channel_radio);
            broadcastText = (TextView) itemView.findViewById(R.id.text_broadcast);
            channelName = (TextView) itemView.findViewById(R.id.text_channel_name);
            channelNumber = (TextView) itemView.findViewById(R.id.channel_number);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Receives the key of a tapped row; rows get click handlers only while this listener is set.
     */
    interface OnChannelClickListener {
        void onChannelClick(ItemKey channel);
    }

    /**
     * Receives the list index that selectChannel has just highlighted, and the index it has just
     * left.
     */
    interface OnChannelSelectionListener {
        void onChannelSelected(int focused);
        void onChannelDeselected(int focused);
    }

    private Context context;
    private List<ItemKey> channels;
    /**
     * Package-visible so the row click handlers can call it; when it is null, rows get no click
     * handler.
     */
    OnChannelClickListener clickListener;
    private OnChannelSelectionListener selectionListener;
    /**
     * Key of the highlighted channel, or null. Rows equal to it are marked selected, show the
     * progress bar and get the now-playing heading; after selectChannel it holds the probe key,
     * not the list element it matched.
     */
    private ItemKey selectedChannel;

    /**
     * These span objects are created once and attached to every text the builders produce;
     * titleSpan and whiteSpan come from the same colour resource, one styling the time or heading
     * line and the other the title.
     */
    private final ForegroundColorSpan titleSpan;
    private final FontTypefaceSpan plainFont;
    private final ForegroundColorSpan whiteSpan;
    private final ScaleXSpan scaleSpan;
    private final AbsoluteSizeSpan sizeSpan;
    private final FontTypefaceSpan boldFont;

    /**
     * Formats start and end times as 24-hour HH:mm in the device's default time zone, for example
     * 20:15.
     */
    private final SimpleDateFormat timeFormat;

    ChannelListAdapter(Context context) {
        this.context = context;

        AssetManager assets = context.getAssets();
        this.titleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.white));
        this.plainFont = new FontTypefaceSpan(FontCache.loadTypeface(assets, "TheSansB-W5Plain.ttf"));
        this.whiteSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.white));
        this.scaleSpan = new ScaleXSpan(.98f);
        this.sizeSpan = new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.text_epg_title));
        this.boldFont = new FontTypefaceSpan(FontCache.loadTypeface(assets, "TheSansB-W6SemiBold.ttf"));

        this.channels = new ArrayList<>();
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    /**
     * Builds two lines from one broadcast: "start - end" in the plain font, optionally followed by
     * a recording icon, then the title in the larger bold style. For a start of 20:15 and an end
     * of 21:00, the first line reads "20:15 - 21:00".
     */
    private SpannableStringBuilder buildBroadcastText(ChannelEntry entry) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Date start = new Date(entry.getStartMillis());
        Date end = new Date(entry.getEndMillis());
        builder.append(timeFormat.format(start));
        builder.append(" - ");
        builder.append(timeFormat.format(end));

        // Exclusive span ends do not grow over text appended later, so the icon placeholder and
        // the title stay outside these two spans.
        builder.setSpan(titleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(plainFont, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Recording recording = entry.getRecording();
        // Recording types 4 and 0 get no icon. For other types, state 2 picks the recorded icon
        // first, then type 3 picks the single-recording icon, and any other type falls back to the
        // series icon.
        if (recording.getType() != 4 && recording.getType() != 0) {
            int icon;
            if (recording.getState() == 2) icon = R.drawable.icon_recorded_list;
            else if (recording.getType() == 3) icon = R.drawable.icon_rec_single_list;
            else icon = R.drawable.icon_rec_series_list;
            appendIcon(builder, icon, context);
        }

        builder.append("\n");
        // Marks where the title starts, so the title spans cover only the text after the line
        // break.
        int startTitle = builder.length();
        builder.append(entry.getTitle());

        builder.setSpan(whiteSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(scaleSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(boldFont, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Builds a row's text from a title alone: an optional heading line from the now_playing
     * string, then epgTitle in the same title style used by buildBroadcastText.
     */
    private SpannableStringBuilder buildNowPlayingText(String epgTitle, boolean showTitle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (showTitle) {
            //noinspection ConstantConditions
            builder.append(context.getString(R.string.now_playing));
            builder.append("\n");

            builder.setSpan(titleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(plainFont, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // This is zero when no heading was added, so the title spans then start at the first
        // character.
        int startTitle = builder.length();
        builder.append(epgTitle);

        builder.setSpan(whiteSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(scaleSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(boldFont, startTitle, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void appendIcon(SpannableStringBuilder builder, int drawable, Context context) {
        builder.append("   "); // placeholder for the icon span
        // Of the three appended spaces, only the last one carries the image span (from length - 1
        // to length); the first two stay as a gap before the icon.
        builder.setSpan(new CachedImageSpan(context, drawable), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Drops the selection. A full rebind is requested only when the call is not silent and a
     * channel was actually selected, so clearing an empty selection redraws nothing.
     */
    private void clearSelection(boolean silent) {
        ItemKey deselected = selectedChannel;
        selectedChannel = null;
        if (!silent && deselected != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so RecyclerView never binds a row and the modulo
        // below never sees a size of zero.
        if (channels == null || channels.size() == 0)
            return 0;

        return (channels.size());
    }

    void setClickListener(OnChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setSelectionListener(OnChannelSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // Positions below the list size pass through unchanged; a larger one would wrap around, so
        // position 12 in a list of 10 maps to index 2.
        position = position % channels.size();
        ItemKey itemKey = channels.get(position);
        // Recycled holders keep their last click handler and progress bar state, so both are reset
        // before the row is rebound.
        holder.itemView.setOnClickListener(null);
        holder.progressBar.setVisibility(View.GONE);

        if (itemKey.getItem() != null) {
            if(selectedChannel != null && selectedChannel.equals(itemKey)) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }

            holder.channelName.setText(itemKey.getItem().getTitle());

            // Kind 2 takes its logo from the first channel shape identifier and its number from
            // positionIndex; kind 3 takes its icon from the radio channel id and its number from
            // the channel id. Other kinds leave the image views as the recycled holder had them.
            switch (itemKey.getKind()) {
                case 2:
                    holder.radioIcon.setVisibility(View.GONE);
                    holder.logo.setVisibility(View.VISIBLE);
                    ImageLoader.loadChannelLogoEpg(holder.logo, itemKey.getItem().getChannelShapes().get(0).getIdentifier(),holder.channelName);
                    holder.channelNumber.setText(String.valueOf(itemKey.getItem().getPositionIndex()));
                    break;
                case 3:
                    ImageLoader.loadChannelLogoWithText(holder.radioIcon, itemKey.getItem().getRadioChannelId(),holder.channelName);
                    holder.radioIcon.setVisibility(View.VISIBLE);
                    holder.logo.setVisibility(View.GONE);
                    holder.channelNumber.setText(String.valueOf(itemKey.getItem().getId()));
                    break;
            }
        } else {
            // Without a channel object, kind 2 shows the placeholder logo, kind 3 shows the radio
            // icon view, and the number is cleared for every kind.
            switch (itemKey.getKind()) {
                case 2:
                    holder.radioIcon.setVisibility(View.GONE);
                    holder.logo.setVisibility(View.VISIBLE);
                    holder.logo.setImageDrawable(holder.logo.getContext().getDrawable(R.drawable.background_placeholder_logo));
                    break;
                case 3:
                    holder.radioIcon.setVisibility(View.VISIBLE);
                    holder.logo.setVisibility(View.GONE);
                    break;
            }
            holder.channelNumber.setText(null);
        }


        // Kind 2 rows without broadcasts stop here with empty text. They become tappable only when
        // the channel object exists and has a nonzero id, and this path sets no content
        // description.
        if (itemKey.getKind() == 2 && (itemKey.getItems() == null || itemKey.getItems().isEmpty())) {
            holder.broadcastText.setText(null);
            if (clickListener != null && itemKey.getItem() != null && itemKey.getItem().getId() != 0) {
                holder.itemView.setOnClickListener(new ChannelItemClickListener(this, itemKey));
            }
            return;
        }

        holder.broadcastText.setBackground(null);

        if(itemKey.getKind() == 2) {
            if (!itemKey.getItems().isEmpty()) {
                ChannelEntry entry = itemKey.getItems().get(0);

                holder.broadcastText.setText(buildBroadcastText(entry));

                if (itemKey.getItem() != null) {
                    if (selectedChannel != null && selectedChannel.equals(itemKey)) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Computes the elapsed share of the broadcast in percent. Both differences
                        // are negative while it runs, so for a start of 20:00, an end of 21:00 and
                        // a current time of 20:15 the result is (-15 min × 100) / (-60 min) = 25.
                        int progress = (int) ((entry.getStartMillis() - DateUtils.currentTimeMillis()) * 100L / (entry.getStartMillis() - entry.getEndMillis()));
                        holder.progressBar.setProgress(progress);
                    }
                }
            } else {
                holder.broadcastText.setText(context.getString(R.string.no_information_available));
            }
        } else {
            // Other kinds show the channel title as a now-playing line, with the heading added
            // only for the selected channel.
            if (itemKey.getItem() != null && itemKey.getItem().getTitle() != null) {
                boolean current = selectedChannel != null && selectedChannel.equals(itemKey);
                holder.broadcastText.setText(buildNowPlayingText(itemKey.getItem().getTitle(), current));
            } else {
                holder.broadcastText.setText(context.getString(R.string.no_information_available));
            }
        }

        // Rows with text become tappable and get the channel title as their accessibility
        // description; without a click listener, any handler is removed.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new ChannelItemSelectListener(this, itemKey));
            holder.itemView.setContentDescription(itemKey.getItem() != null ? itemKey.getItem().getTitle() : null);
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Highlights the entry matching a content id. A probe key is built from the id: vConnectId 1
     * stores it as a radio channel id with kind 3, and vConnectId 0 parses it as a numeric id with
     * kind 2 (so "42" becomes id 42). indexOf then finds the probe, so the match depends on
     * ItemKey.equals accepting this partly filled key.
     */
    void selectChannel(ContentId channel, int vConnectId, boolean silent) {

        ItemKey found = new ItemKey();
        Channel innerChannel = new Channel();

        if(vConnectId == 1) {
            innerChannel.setRadioChannelId(channel.getId());
            found.setKind(3);
        } else if(vConnectId == 0) {
            try {
                innerChannel.setId(Integer.parseInt(channel.getId()));
                found.setKind(2);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        found.setItem(innerChannel);

        int selection = channels.indexOf(found);

        if (selection != -1) {
            // The old index is looked up before selectedChannel is overwritten, because afterwards
            // the previous key is gone.
            int deselection = -1;
            if (selectedChannel != null)
                deselection = channels.indexOf(selectedChannel);

            selectedChannel = found;
            // A silent call stores the new selection but skips c and both listener callbacks.
            if (silent) return;

            // The previous row, if it was found, is handled and reported as deselected before the
            // new row.
            if (deselection != -1) {
                c(deselection);
                if (selectionListener != null) selectionListener.onChannelDeselected(deselection);
            }
            c(selection);
            if (selectionListener != null) selectionListener.onChannelSelected(selection);
        } else {
            // When no entry matches, any existing selection is cleared under the same silent rule.
            clearSelection(silent);
        }
    }

    /**
     * Stores the list reference as given without requesting a rebind; selectedChannel is kept and
     * is matched against the new list by equality.
     */
    void setChannels(List<ItemKey> channels) {
        this.channels = channels;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote_channel_list, parent, false);
        return new ChannelViewHolder(view);
    }

    /**
     * Swaps in a new empty list and rebinds, leaving selectedChannel unchanged.
     */
    void reset() {
        this.channels = new ArrayList<>();
        notifyDataSetChanged();
    }

    void deselectChannel() {
        clearSelection(false);
    }

    int getChannelCount() {
        if (channels == null) return 0;
        return channels.size();
    }

    /**
     * Returns the index of the selected key found by equality, or -1 when the list is null or
     * empty, nothing is selected, or the key is not in the list.
     */
    int getSelectedPosition() {
        if (channels == null || channels.isEmpty() || selectedChannel == null) return -1;

        return this.channels.indexOf(selectedChannel);
    }

    /**
     * Returns true when any channel's first broadcast ended before now, for example one ending at
     * 20:00 checked at 20:05. Only the first entry of each list is checked, and channels without
     * broadcasts are skipped.
     */
    boolean hasExpiredBroadcasts() {
        if (channels == null || channels.size() == 0) return false;

        long currentTime = DateUtils.currentTimeMillis();
        for (ItemKey channel : channels) {
            if (channel.getItems() != null && channel.getItems().size() != 0 && channel.getItems().get(0).getEndMillis() < currentTime) {
                return true;
            }
        }

        return false;
    }
}
