/*
 * Lists a channel's broadcasts as rows of start time, title and play button. A null entry is drawn
 * as a loading placeholder with no click handling. A real entry gets its colours and play button
 * from its state code, and a row click that BroadcastClickListener forwards to the listener's
 * onBroadcastPlay. The play button's own listener comes from createClickListener instead.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class BroadcastAdapter extends RecyclerView.a_2<BroadcastAdapter.BroadcastViewHolder> {

    interface BroadcastListener {
        void onBroadcastPlay(ChannelEntry broadcast);

        View.OnClickListener createClickListener(ChannelEntry broadcast);
    }

    /**
     * Package-visible so BroadcastClickListener can reach onBroadcastPlay.
     */
    BroadcastListener listener;

    private List<ChannelEntry> broadcasts;
    private SimpleDateFormat timeFormat;

    BroadcastAdapter(BroadcastListener listener) {
        this.listener = listener;
        // Formats 24-hour hours and minutes in the current language's locale, so a start at 2:05
        // pm prints "14:05".
        this.timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    }

    // RecyclerView.a_2

    @Override
    public int a() {
        // A list that was never set counts as empty, so no row is bound before setBroadcasts.
        return this.broadcasts == null ? 0 : this.broadcasts.size();
    }

    @Override
    public void b(BroadcastViewHolder holder, int position) {
        final ChannelEntry broadcast = broadcasts.get(position);
        // Stays null for placeholders, which clears any listener a reused row kept from an earlier
        // entry.
        View.OnClickListener clickListener = null;

        if (broadcast == null) {
            holder.playButton.setVisibility(View.GONE);
            holder.hourText.setText(null);
            holder.hourText.setBackground(holder.b.getContext().getDrawable(R.drawable.background_channel_24_loading));

            holder.titleText.setText(null);
            holder.titleText.setBackground(holder.b.getContext().getDrawable(R.drawable.background_channel_24_loading));
        } else {

            // States 2 and 5 get dimmed colours and no play button. State 6 shows play with a
            // listener from the BroadcastListener. Every other state gets normal colours and no
            // play button.
            switch (broadcast.getState()) {
                case 2:
                case 5:
                    holder.playButton.setVisibility(View.GONE);
                    holder.hourText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_66_alpha_50));
                    holder.titleText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_33_alpha_50));
                    break;
                case 6:
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setOnClickListener(listener.createClickListener(broadcast));
                    holder.hourText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_66));
                    holder.titleText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_33));
                    break;
                default:
                    holder.playButton.setVisibility(View.GONE);
                    holder.hourText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_66));
                    holder.titleText.setTextColor(a.b.h.a.a_2.a(holder.b.getContext(), R.color.gray_33));
                    break;
            }

            holder.hourText.setText(timeFormat.format(broadcast.getStartMillis()));
            // Clearing the background removes the loading placeholder that a reused row may still
            // carry.
            holder.hourText.setBackground(null);

            holder.titleText.setText(broadcast.getTitle());
            holder.titleText.setBackground(null);

            clickListener = new BroadcastClickListener(this, broadcast);
        }

        holder.b.setOnClickListener(clickListener);
    }

    @Override
    public BroadcastViewHolder b(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; the view is not attached here
        // because the RecyclerView adds it.
        return new BroadcastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_24, parent, false));
    }

    // public methods

    void setBroadcasts(List<ChannelEntry> broadcasts) {
        // Only swaps the list; this call does not refresh the rows.
        this.broadcasts = broadcasts;
    }

    // BroadcastViewHolder

    class BroadcastViewHolder extends RecyclerView.x {

        TextView hourText;
        TextView titleText;
        ImageButton playButton;

        BroadcastViewHolder(View itemView) {
            super(itemView);

            hourText = itemView.findViewById(R.id.text_hour);
            titleText = itemView.findViewById(R.id.text_title);
            playButton = itemView.findViewById(R.id.button_play);
        }
    }
}
