/*
 * Shows one guide row per channel: its logo and name, plus up to two program slots, each with
 * start time, an optional recording icon, title and play button. Rows come from the ItemKey list
 * the fragment passes to setChannels. A row without a channel item gets a placeholder logo, and a
 * row without entries gets loading backgrounds in both slots. Styling spans and the time format
 * are built once in the constructor and reused for every row. Play buttons take their listeners
 * from the ProgramActionListener, which the fragment implements.
 */
package com.dorvovex.tv.guide2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.font.FontTypefaceSpan;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class TvGuideAdapter extends RecyclerView.Adapter<TvGuideAdapter.ProgramViewHolder> {
    Context context;
    /**
     * These spans are created once and attached to every slot text built. The title spans cover
     * only the title line, and the program spans only the start time.
     */
    private final ForegroundColorSpan titleTextColor;
    private final ScaleXSpan titleScaleSpan;
    private final FontTypefaceSpan titleTypeface;
    private final AbsoluteSizeSpan titleSizeSpan;
    private final ForegroundColorSpan programTextColor;
    private final FontTypefaceSpan programTypeface;
    /**
     * Formats start times in 24-hour form in the default time zone, for example 20:15; the fixed
     * English locale keeps the output the same whatever the device language.
     */
    private final SimpleDateFormat timeFormat;
    /**
     * While this is null, rows get no program or play click listeners.
     */
    ProgramActionListener actionListener;
    /**
     * Holds the list passed to setChannels as given. It starts empty, so getItemCount is 0 before
     * the first call.
     */
    private List<ItemKey> channels;

    TvGuideAdapter(Context context) {
        this.context = context;
        programTextColor = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.gray_66));
        programTypeface = new FontTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/TheSansB-W5Plain.ttf"));
        titleTextColor = new ForegroundColorSpan(a.b.h.a.a_2.a(context, R.color.gray_33));
        titleScaleSpan = new ScaleXSpan(0.98f);
        // getDimension returns pixels as a float; the value is truncated to an int, which
        // AbsoluteSizeSpan takes as pixels.
        titleSizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.text_epg_title));
        titleTypeface = new FontTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/TheSansB-W6SemiBold.ttf"));
        channels = new ArrayList<>();
        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    /**
     * Builds the two-line text of one slot: the start time, an optional recording icon, a newline
     * and the title. For example, an entry starting at 20:15 with recording type 3 and a state
     * other than 2 gives "20:15", three spaces with the single-recording icon over the last one,
     * then the styled title on the second line.
     */
    private SpannableStringBuilder buildProgramText(ChannelEntry entry) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(timeFormat.format(new Date(entry.getStartMillis())));
        text.setSpan(programTextColor, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(programTypeface, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The recording is read without a null check, so every entry bound here needs one.
        Recording recording = entry.getRecording();
        // Types 0 and 4 get no icon. For any other type, state 2 picks the recorded icon;
        // otherwise type 3 picks the single icon and the remaining types the series icon.
        if (recording.getType() != 4 && recording.getType() != 0) {
            int iconRes = R.drawable.icon_rec_series_list;
            if (recording.getState() == 2) {
                iconRes = R.drawable.icon_recorded_list;
            } else if (recording.getType() == 3) {
                iconRes = R.drawable.icon_rec_single_list;
            }
            appendRecordingIcon(text, iconRes, context);
        }

        // The title spans start after the newline, so they style only the second line.
        text.append("\n");
        int titleStart = text.length();
        text.append(entry.getTitle());
        text.setSpan(titleTextColor, titleStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(titleScaleSpan, titleStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(titleSizeSpan, titleStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(titleTypeface, titleStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Three spaces are appended and only the last is covered by the image, which leaves two plain
     * spaces as a gap after the time. After "20:15" (length 5) the text has length 8 and the image
     * spans index 7 to 8.
     */
    private void appendRecordingIcon(SpannableStringBuilder text, int resourceId, Context context) {
        text.append("   ");
        text.setSpan(new CachedImageSpan(context, resourceId), text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    void setActionListener(ProgramActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Binds one channel row. RecyclerView reuses holders, so the branches reset the text,
     * backgrounds, visibility and listeners they touch; otherwise a reused row would keep the last
     * channel's state.
     */
    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        ItemKey itemKey = channels.get(position);
        if (itemKey.getItem() != null) {
            holder.channelName.setText(itemKey.getItem().getTitle());

            // Only the first channel shape's identifier selects the logo, so an item needs at
            // least one shape; the name view is passed along with the logo view.
            ImageLoader.loadChannelLogoEpg(holder.channelLogo, itemKey.getItem().getChannelShapes().get(0).getIdentifier(), holder.channelName);
            holder.channelLogo.setClickable(true);
            holder.channelLogo.setContentDescription(itemKey.getItem().getTitle());

            // On large screens this code attaches no logo click listener.
            if (!DeviceInfo.isLargeScreen()) {
                holder.channelLogo.setOnClickListener(new ChannelClickListener(this, itemKey));
            }
        } else {
            // A row with no channel item shows the placeholder logo, with no logo listener and
            // both play buttons hidden.
            holder.channelLogo.setImageDrawable(holder.channelLogo.getContext().getDrawable(R.drawable.background_placeholder_logo));
            holder.channelLogo.setOnClickListener(null);
            holder.playFirstButton.setVisibility(View.INVISIBLE);
            holder.playFirstButton.setOnClickListener(null);
            holder.playSecondButton.setVisibility(View.INVISIBLE);
            holder.playSecondButton.setOnClickListener(null);
        }

        // Rows with entries drop the loading background. The first entry fills the first slot, and
        // a second entry, if present, fills the second slot.
        if (itemKey.getItems() != null && !itemKey.getItems().isEmpty()) {
            holder.firstBroadcast.setBackground(null);
            holder.secondBroadcast.setBackground(null);
            if (!itemKey.getItems().isEmpty()) {
                ChannelEntry channel1 = itemKey.getItems().get(0);
                holder.firstBroadcast.setText(buildProgramText(channel1));
                if (actionListener != null) {
                    holder.firstBroadcast.setOnClickListener(new ProgramClickListener(this, channel1));
                }

                // Only entries in state 6 get a visible play button, whose listener the action
                // listener creates.
                if (channel1.getState() == 6) {
                    holder.playFirstButton.setVisibility(View.VISIBLE);
                    if (actionListener != null) {
                        holder.playFirstButton.setOnClickListener(actionListener.createPlayClickListener(channel1));
                    }
                } else {
                    holder.playFirstButton.setVisibility(View.INVISIBLE);
                    holder.playFirstButton.setOnClickListener(null);
                }
            } else {
                holder.firstBroadcast.setText(context.getString(R.string.no_information_available));
                holder.firstBroadcast.setOnClickListener(null);
                holder.playFirstButton.setVisibility(View.INVISIBLE);
                holder.playFirstButton.setOnClickListener(null);
            }

            if (itemKey.getItems().size() > 1) {
                ChannelEntry channel2 = itemKey.getItems().get(1);

                // The second slot's text click goes to ChannelProgramClickListener, while the
                // first slot uses ProgramClickListener.
                holder.secondBroadcast.setText(buildProgramText(channel2));
                if (actionListener != null) {
                    holder.secondBroadcast.setOnClickListener(new ChannelProgramClickListener(this, channel2));
                }
                if (channel2.getState() == 6) {
                    holder.playSecondButton.setVisibility(View.VISIBLE);
                    if (actionListener != null) {
                        holder.playSecondButton.setOnClickListener(actionListener.createPlayClickListener(channel2));
                    }
                    // The early return keeps the two lines after this branch from hiding the play
                    // button just shown.
                    return;
                }
            } else {
                // With a single entry, the second slot shows the no-information text, and the
                // lines after this branch hide its play button.
                holder.secondBroadcast.setText(context.getString(R.string.no_information_available));
                holder.secondBroadcast.setOnClickListener(null);
            }
            holder.playSecondButton.setVisibility(View.INVISIBLE);
            holder.playSecondButton.setOnClickListener(null);
        } else {
            // Rows whose entry list is null or empty show the loading background in both slots,
            // with no text, no listeners and hidden play buttons.
            holder.firstBroadcast.setText(null);
            holder.firstBroadcast.setBackground(holder.firstBroadcast.getContext().getDrawable(R.drawable.background_tv_guide_loading));
            holder.secondBroadcast.setText(null);
            holder.secondBroadcast.setBackground(holder.firstBroadcast.getContext().getDrawable(R.drawable.background_tv_guide_loading));

            holder.firstBroadcast.setOnClickListener(null);
            holder.secondBroadcast.setOnClickListener(null);
            holder.playFirstButton.setVisibility(View.INVISIBLE);
            holder.playFirstButton.setOnClickListener(null);
            holder.playSecondButton.setVisibility(View.INVISIBLE);
            holder.playSecondButton.setOnClickListener(null);
        }
    }

    /**
     * Stores the list without copying or notifying. The fragment follows each call with
     * notifyDataSetChanged, or with setAdapter for a new adapter.
     */
    void setChannels(List<ItemKey> channels) {
        this.channels = channels;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, since RecyclerView adds item
        // views itself.
        return new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide, parent, false));
    }

    /**
     * Holds the six views of one row, looked up once from item_tv_guide so that binding does not
     * search the layout again.
     */
    class ProgramViewHolder extends RecyclerView.ViewHolder {
        ImageView channelLogo;
        CustomTextView firstBroadcast;
        CustomTextView secondBroadcast;
        ImageView playFirstButton;
        ImageView playSecondButton;
        CustomTextView channelName;

        ProgramViewHolder(View itemView) {
            super(itemView);
            this.channelLogo = (ImageView) itemView.findViewById(R.id.image_channel);
            this.firstBroadcast = (CustomTextView) itemView.findViewById(R.id.text_first_broadcast);
            this.secondBroadcast = (CustomTextView) itemView.findViewById(R.id.text_second_broadcast);
            this.playFirstButton = (ImageView) itemView.findViewById(R.id.button_play_first);
            this.playSecondButton = (ImageView) itemView.findViewById(R.id.button_play_second);
            this.channelName = (CustomTextView) itemView.findViewById(R.id.text_channel_name);
        }
    }

    /**
     * Implemented by TvGuideFragment. createPlayClickListener supplies a play button listener for
     * each entry, and playProgram passes an entry to the content router.
     */
    interface ProgramActionListener {
        View.OnClickListener createPlayClickListener(ChannelEntry programItem);

        void playProgram(ChannelEntry programItem);
    }
}
