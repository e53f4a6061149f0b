/*
 * Looks up every view of the recording detail layout once, in the constructor, and hands out the
 * same instances through plain getters, so all callers work on one set of views. No field is
 * reassigned after construction.
 */
package com.dorvovex.tv.feature.recording.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv2.R;

public class RecordingDetailViews {

    /**
     * Typed as RecyclerView so callers get list methods without a cast.
     */
    private RecyclerView contentList;
    private ImageView backButton;
    private ImageView coverImage;
    private View toolbar;
    private TextView titleText;
    private ImageView playButton;
    /**
     * Held as a plain View, so its getter exposes only View methods.
     */
    private View editButton;
    private View editImage;
    private ViewGroup imageContainer;
    private View editTopBar;
    private View cancelButton;
    private TextView selectionCountText;
    private View deleteButton;
    private View archiveButton;
    private View moreButton;
    private ImageView pushToTvWhiteButton;
    private ImageView pushToTvButton;

    /**
     * The root must contain these ids, because findViewById returns null for an id it doesn't find
     * and that null is what the getter later returns. The generic findViewById casts to each
     * field's type. A view of another type under one of these ids therefore fails here with a
     * ClassCastException.
     */
    public RecordingDetailViews(final View rootView) {
        this.contentList = rootView.findViewById(R.id.recycler_view_content);
        this.backButton = rootView.findViewById(R.id.button_toolbar_back);
        this.coverImage = rootView.findViewById(R.id.image_cover);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.titleText = rootView.findViewById(R.id.text_title);
        this.playButton = rootView.findViewById(R.id.button_play);
        this.editButton = rootView.findViewById(R.id.image_toolbar_edit);
        this.editImage = rootView.findViewById(R.id.image_edit);
        this.imageContainer = rootView.findViewById(R.id.container_image);
        this.editTopBar = rootView.findViewById(R.id.top_bar_container_edit);
        this.cancelButton = rootView.findViewById(R.id.image_cancel);
        this.selectionCountText = rootView.findViewById(R.id.text_number_of_selection);
        this.deleteButton = rootView.findViewById(R.id.image_delete);
        this.archiveButton = rootView.findViewById(R.id.image_archive);
        this.moreButton = rootView.findViewById(R.id.image_more);
        this.pushToTvWhiteButton = rootView.findViewById(R.id.button_push_to_tv_white);
        this.pushToTvButton = rootView.findViewById(R.id.button_push_to_tv);
    }

    public View getArchiveButton() {
        return archiveButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getPlayButton() {
        return playButton;
    }

    public View getCancelButton() {
        return cancelButton;
    }

    public View getDeleteButton() {
        return deleteButton;
    }

    public View getEditButton() {
        return editButton;
    }

    public View getEditImage() {
        return editImage;
    }

    public View getEditTopBar() {
        return editTopBar;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public View getMoreButton() {
        return moreButton;
    }

    public ImageView getPushToTvButton() {
        return pushToTvButton;
    }

    public ImageView getPushToTvWhiteButton() {
        return pushToTvWhiteButton;
    }

    public RecyclerView getContentList() {
        return contentList;
    }

    public TextView getSelectionCountText() {
        return selectionCountText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public View getToolbar() {
        return toolbar;
    }

    public ViewGroup getImageContainer() {
        return imageContainer;
    }

}
