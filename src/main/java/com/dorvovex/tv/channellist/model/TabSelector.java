/*
 * Keeps two tabs, TV and radio, in a mutually exclusive visual state over the views held by a
 * TabViewHolder. The constructor paints the default TV state, then attaches one click handler per
 * tab. Each handler calls setSelectedTab and then the caller's listener, and updateTabs swaps
 * rows, icons and text colours to match.
 */
package com.dorvovex.tv.channellist.model;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv2.R;

public class TabSelector {
    public static final int TAB_TV = 0;
    public static final int TAB_RADIO = 1;

    private Context context;
    private TabViewHolder holder;
    private int selectedTab = TAB_TV;

    public TabSelector(TabViewHolder holder, Context context, TabSelectedListener listener) {
        this.holder = holder;
        this.context = context;

        updateTabs(selectedTab);

        holder.getTvTab().setOnClickListener(new TvTabClickListener(this, listener));
        holder.getRadioTab().setOnClickListener(new RadioTabClickListener(this, listener));
    }

    /**
     * The chosen tab gets a visible row, its active icon and white text, while the other tab gets
     * an INVISIBLE row (its space is kept), its inactive icon and gray_66 text. A value other than
     * TAB_TV or TAB_RADIO matches no case and leaves every view unchanged.
     */
    private void updateTabs(int selectedTab) {
        switch (selectedTab) {
            case TAB_TV:
                holder.getTvTabRow().setVisibility(View.VISIBLE);
                holder.getTvTabImage().setImageResource(R.drawable.ic_tv);
                holder.getTvTabText().setTextColor(context.getResources().getColor(R.color.white));

                holder.getRadioTabRow().setVisibility(View.INVISIBLE);
                holder.getRadioTabImage().setImageResource(R.drawable.ic_radio_inactive);
                holder.getRadioTabText().setTextColor(context.getResources().getColor(R.color.gray_66));
                break;
            case TAB_RADIO:
                holder.getTvTabRow().setVisibility(View.INVISIBLE);
                holder.getTvTabImage().setImageResource(R.drawable.ic_tv_inactive);
                holder.getTvTabText().setTextColor(context.getResources().getColor(R.color.gray_66));

                holder.getRadioTabRow().setVisibility(View.VISIBLE);
                holder.getRadioTabImage().setImageResource(R.drawable.ic_radio);
                holder.getRadioTabText().setTextColor(context.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Views are repainted before the field is stored, so an unknown value such as 5 changes no
     * view but is still returned by getSelectedTab.
     */
    public void setSelectedTab(int selectedTab) {
        updateTabs(selectedTab);
        this.selectedTab = selectedTab;
    }

    /**
     * Called by the click handlers after the selector has been updated, including when the clicked
     * tab was already selected.
     */
    public interface TabSelectedListener {
        void onTabSelected(int newTab);
    }
}
