/*
 * Row holder whose whole item view acts as one button: bindButton sets its visibility from the
 * flag and routes clicks through ButtonClickListener.
 */
package com.dorvovex.tv.feature.recording.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ButtonViewHolder extends RecyclerView.ViewHolder  {

    ButtonViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    public void bindButton(final RecordingListAdapter.AdapterCallbacks listener, final boolean enable){
        this.itemView.setVisibility(enable ? View.GONE : View.VISIBLE);
        // Replaced on each bind, so a recycled row uses the latest callbacks.
        this.itemView.setOnClickListener(new ButtonClickListener(this, listener));
    }

}
