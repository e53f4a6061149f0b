/*
 * Expands the awards list when clicked. It removes the child at index 1 of the holder's awards
 * container, then inflates and appends one row for each award after the first.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv2.R;

import java.util.List;

class AwardsExpandClickListener implements View.OnClickListener {
    final VodItemViewHolder adapter;
    final List awards;

    AwardsExpandClickListener(VodItemViewHolder adapter, List awards) {
        this.adapter = adapter;
        this.awards = awards;
    }

    @Override
    public void onClick(View view) {
        LinearLayout container = adapter.awardsContainer;
        container.removeViewAt(1);
        // The loop starts at index 1, so awards.get(0) gets no row here. With three awards, two
        // rows are added, and with one award only the removal happens.
        for (int index = 1; index < awards.size(); index++) {
            View v = LayoutInflater.from(adapter.context).inflate(R.layout.item_awards_list, adapter.awardsContainer, false);
            ((TextView) v.findViewById(R.id.text_award)).setText((CharSequence) awards.get(index));
            adapter.awardsContainer.addView(v);
        }
    }
}
