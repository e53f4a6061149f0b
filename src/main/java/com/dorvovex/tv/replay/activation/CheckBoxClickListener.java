/*
 * Forwards a checkbox tap to its row's click handler, so the checkbox and the row change the
 * selection the same way.
 */
package com.dorvovex.tv.replay.activation;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    private final ChannelViewHolder holder;

    CheckBoxClickListener(ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemView.callOnClick();
    }
}
