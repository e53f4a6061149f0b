/*
 * Looks up the views of the recordings screen once, from the root view passed in, and holds them.
 * The fields are package-private so the fragment's helpers can reach them directly.
 * ActionCompletionCallback and ScrollOnLayoutListener select tabs through tabLayout, and
 * StorageTextListener rewrites storageDescription. A field stays null if the layout has no view
 * with that id.
 */
package com.dorvovex.tv.feature.recording;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.widget.ExpandableTextView;
import com.dorvovex.tv.widget.customTab.TabView;
import com.dorvovex.tv2.R;

public class RecordingsLayoutViews {

    TabView tabLayout;
    RecyclerView recyclerView;
    View emptyListContainer;
    View scheduledEmptyListContainer;
    TextView errorTitle;
    TextView errorText;

    /**
     * Top bar containers for the non-edit and edit states.
     */
    View topBarNonEdit;
    View topBarEdit;

    /**
     * Top bar buttons, plus the text showing the selection count.
     */
    View archiveButton;
    View deleteButton;
    View cancelButton;
    View editButton;
    TextView selectionCountText;

    //storage notification related views
    TextView storageMoreDescription;
    /**
     * On collapse, StorageTextListener resets this view's text to the storage-full string.
     */
    ExpandableTextView storageDescription;
    View storageNotificationContainer;

    public RecordingsLayoutViews(View topView) {
        tabLayout = (TabView) topView.findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) topView.findViewById(R.id.recycler_view);
        emptyListContainer = topView.findViewById(R.id.layout_empty_list_container);
        scheduledEmptyListContainer = topView.findViewById(R.id.layout_scheduled_empty_list_container);
        errorTitle = (TextView) topView.findViewById(R.id.text_error_title);
        errorText = (TextView) topView.findViewById(R.id.text_error_text);

        topBarNonEdit = topView.findViewById(R.id.top_bar_container_non_edit);
        topBarEdit = topView.findViewById(R.id.top_bar_container_edit);

        archiveButton = topView.findViewById(R.id.image_archive);
        deleteButton = topView.findViewById(R.id.image_delete);
        cancelButton = topView.findViewById(R.id.image_cancel);
        editButton = topView.findViewById(R.id.image_edit);
        selectionCountText = (TextView) topView.findViewById(R.id.text_number_of_selection);

        storageMoreDescription = (TextView) topView.findViewById(R.id.button_storage_more_description);
        storageDescription = (ExpandableTextView) topView.findViewById(R.id.text_storage_description);
        storageNotificationContainer = topView.findViewById(R.id.container_storage_notification);
    }
}
