/*
 * Holder shared by the loading-placeholder and load-all rows. bind ignores the recording, sets b
 * to GONE while showCheckBox is true and to VISIBLE otherwise, and attaches a LoadAllClickListener
 * to b.
 */
package com.dorvovex.tv.feature.recording;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.x {

    LoadingViewHolder(View itemView) {
        super(itemView);
    }

    void bind(final Recording item, final RecordingAdapter.RecordingActionListener listener, boolean showCheckBox) {
        b.setVisibility(showCheckBox?View.GONE:View.VISIBLE);
        b.setOnClickListener(new LoadAllClickListener(this, listener));
    }
}
