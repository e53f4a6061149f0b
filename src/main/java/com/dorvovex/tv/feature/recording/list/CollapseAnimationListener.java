/*
 * Animation listener given to ViewExpandHelper.collapse when selection mode starts. On tablets it
 * hides the play button as the image container begins to collapse and resets the list padding once
 * the collapse ends.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;
import android.view.animation.Animation;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv2.R;

class CollapseAnimationListener implements Animation.AnimationListener {
    final RecordingSeriesFragment fragment;

    CollapseAnimationListener(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onAnimationRepeat(Animation animation) { }
    @Override public void onAnimationStart(Animation animation) {
        if (DeviceInfo.isTablet()) {
            fragment.views.getPlayButton().setVisibility(View.GONE);
        }
    }
    @Override public void onAnimationEnd(Animation animation) {
        if (DeviceInfo.isTablet()) {
            // Side padding is 122dp converted to pixels and rounded. Top padding uses
            // detail_toolbar_height, whereas ExpandAnimationListener restores
            // detail_view_top_padding.
            fragment.views.getContentList().setPadding(
                Math.round(DeviceInfo.dpToPixels(122.0F, fragment.getContext())),
                Math.round(fragment.getContext().getResources().getDimension(R.dimen.detail_toolbar_height)),
                Math.round(DeviceInfo.dpToPixels(122.0F, fragment.getContext())),
                0);
        }
    }
}
