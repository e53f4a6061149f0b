/*
 * Looks up the detail screen's toolbar views once from a root view and exposes them through
 * getters. Tablets get a title text view, wired together with the back button, cover image and
 * toolbar into a ToolbarScrollListener; other devices get a title image instead.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.guide.ToolbarScrollListener;
import com.dorvovex.tv2.R;

public class ToolbarHolder {
    private ImageView backButton;
    private ImageView coverImage;
    private ToolbarScrollListener toolbarHelper;
    private ImageView titleImage;
    private TextView titleView;
    private RecyclerView recyclerView;

    ToolbarHolder (View rootView, Context context) {
        backButton = (ImageView) rootView.findViewById(R.id.button_toolbar_back);
        coverImage = (ImageView) rootView.findViewById(R.id.image_cover);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_content);
        // Only one branch runs, so getTitleImage returns null on tablets while getToolbarHelper
        // and getTitleView return null elsewhere; callers must check before use.
        if (DeviceInfo.isTablet()) {
            View toolbar = rootView.findViewById(R.id.toolbar);
            titleView = (TextView) rootView.findViewById(R.id.text_title);
            toolbarHelper = new ToolbarScrollListener(context, backButton, coverImage, toolbar, titleView, null);
        } else {
            titleImage = (ImageView) rootView.findViewById(R.id.image_title);
        }
    }

    ImageView getBackButton() {
        return backButton;
    }

    ImageView getCoverImage() {
        return coverImage;
    }

    ImageView getTitleImage() {
        return titleImage;
    }

    ToolbarScrollListener getToolbarHelper() {
        return toolbarHelper;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

}
