/*
 * Holds references to the downloads screen's widgets. Each is looked up once by id from the root
 * view passed to the constructor, so the fragment can switch between list, empty, error,
 * no-feature and top-bar layouts without repeated lookups. Any id absent from that layout leaves
 * its field null, since findViewById returns null for ids it cannot find.
 */
package com.dorvovex.tv.download.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

class DownloadScreenViews {
    RecyclerView recyclerView;
    TabView tabLayout;
    View emptyListContainer;
    ImageView errorImage;
    TextView errorTitle;
    TextView errorText;
    View topBarNonEdit;
    View topBarEdit;
    View moreImage;
    View deleteImage;
    View cancelImage;
    View noDownloadFeatureContainer;
    View editImage;
    TextView selectionCountText;
    View storageNotification;
    TextView noDownloadFeatureSubtitle;

    public DownloadScreenViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        noDownloadFeatureContainer = view.findViewById(R.id.layout_no_download_feature_container);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyListContainer = view.findViewById(R.id.layout_empty_list_container);
        errorImage = view.findViewById(R.id.image_error);
        errorTitle = view.findViewById(R.id.text_error_title);
        errorText = view.findViewById(R.id.text_error_text);
        topBarNonEdit = view.findViewById(R.id.top_bar_container_non_edit);
        topBarEdit = view.findViewById(R.id.top_bar_container_edit);
        moreImage = view.findViewById(R.id.image_more);
        deleteImage = view.findViewById(R.id.image_delete);
        cancelImage = view.findViewById(R.id.image_cancel);
        editImage = view.findViewById(R.id.image_edit);
        selectionCountText = view.findViewById(R.id.text_number_of_selection);
        storageNotification = view.findViewById(R.id.container_storage_notification);
        noDownloadFeatureSubtitle = view.findViewById(R.id.no_download_feature_subtitle);
    }
}
