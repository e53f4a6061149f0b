/*
 * Holds the tab bar, list, empty-state and error views of the video screen, each looked up once
 * from the given root view.
 */
package com.dorvovex.tv.feature.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

class VodViewHolder {
    TabView tabLayout;
    View noVideosContainer;
    RecyclerView recyclerView;
    TextView errorTitle;
    View emptyListContainer;
    TextView errorText;
    TextView noVideosMessage;

    /**
     * A lookup gives null when the id is absent from the layout, and a cast throws
     * ClassCastException when an id belongs to a different widget type.
     */
    VodViewHolder(View itemView) {
        tabLayout = (TabView) itemView.findViewById(R.id.tab_layout);
        noVideosContainer = itemView.findViewById(R.id.layout_no_videos_feature_container);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        errorTitle = (TextView) itemView.findViewById(R.id.text_error_title);
        emptyListContainer = itemView.findViewById(R.id.layout_empty_list_container);
        errorText = (TextView) itemView.findViewById(R.id.text_error_text);
        noVideosMessage = (TextView) itemView.findViewById(R.id.no_videos_message);
    }
}
