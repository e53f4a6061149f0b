/*
 * Holds the More screen's views, each looked up once from the inflated root; every cast assumes
 * the layout defines that view type.
 */
package com.dorvovex.tv.feature.navigation;

import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv2.R;

class NavigationMoreViews {

    TextView titleView;
    ImageView editButton;
    ImageView cancelButton;
    ImageView saveButton;
    RecyclerView recyclerView;
    MediaRouteButton castButton;

    /**
     * Missing ids leave the matching field null, and the fragment then fails on first use.
     */
    public NavigationMoreViews(View root) {
        titleView = (TextView) root.findViewById(R.id.text_view_edit_title);
        editButton = (ImageView) root.findViewById(R.id.image_edit_button);
        cancelButton = (ImageView) root.findViewById(R.id.image_cancel);
        saveButton = (ImageView) root.findViewById(R.id.image_save);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        castButton = (MediaRouteButton) root.findViewById(R.id.more_media_route_button);
    }
}
