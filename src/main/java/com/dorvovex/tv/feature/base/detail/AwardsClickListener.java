/*
 * Expands an awards list on click by dropping the layout's child at index 1 and inflating one
 * item_awards_list row per remaining award, with each award's text in its text_award view.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv2.R;

import java.util.List;

class AwardsClickListener implements View.OnClickListener {
    final ItemPresenter holder;
    final LinearLayout layout;
    final List awards;

    AwardsClickListener(ItemPresenter holder, LinearLayout layout, List awards) {
        this.holder = holder;
        this.layout = layout;
        this.awards = awards;
    }

    @Override
    public void onClick(View v) {
        layout.removeViewAt(1);
        // Award 0 is skipped, so with three awards only entries 1 and 2 become rows, appended
        // after whatever children remain in the layout.
        for (int i = 1; i < awards.size(); i++) {
            View view = LayoutInflater.from(holder.context).inflate(R.layout.item_awards_list, layout, false);
            ((TextView) view.findViewById(R.id.text_award)).setText((CharSequence) awards.get(i));
            layout.addView(view);
        }
    }
}
