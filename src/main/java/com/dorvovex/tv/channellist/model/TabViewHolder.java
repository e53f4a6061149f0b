/*
 * Looks up, once, the views that make up the TV and radio tabs, so TabSelector can repaint them
 * without searching the layout again. Every view is found by id under the root passed to the
 * constructor, and the getters return those stored references.
 */
package com.dorvovex.tv.channellist.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv2.R;

public class TabViewHolder {
    private View container;
    private View tvTab;
    private ImageView tvTabImage;
    private View tvTabRow;
    private TextView tvTabText;

    private View radioTab;
    private ImageView radioTabImage;
    private View radioTabRow;
    private TextView radioTabText;

    public TabViewHolder(View container) {
        // The parameter shadows this field, so this lookup and all those below search the passed
        // root. findViewById returns null for an id absent from that layout, and the casts throw
        // ClassCastException if an id names a view of another type.
        this.container = container.findViewById(R.id.tab_container);

        tvTab = container.findViewById(R.id.tab_tv);
        tvTabImage = (ImageView) container.findViewById(R.id.tab_tv_image);
        tvTabRow = container.findViewById(R.id.tab_tv_row);
        tvTabText = (TextView) container.findViewById(R.id.tab_tv_text);

        radioTab = container.findViewById(R.id.tab_radio);
        radioTabImage = (ImageView) container.findViewById(R.id.tab_radio_image);
        radioTabRow = container.findViewById(R.id.tab_radio_row);
        radioTabText = (TextView) container.findViewById(R.id.tab_radio_text);
    }


    public View getRadioTab() {
        return radioTab;
    }

    public ImageView getRadioTabImage() {
        return radioTabImage;
    }

    public View getRadioTabRow() {
        return radioTabRow;
    }

    public TextView getRadioTabText() {
        return radioTabText;
    }

    public View getTvTab() {
        return tvTab;
    }

    public ImageView getTvTabImage() {
        return tvTabImage;
    }

    public View getTvTabRow() {
        return tvTabRow;
    }

    public TextView getTvTabText() {
        return tvTabText;
    }
}
