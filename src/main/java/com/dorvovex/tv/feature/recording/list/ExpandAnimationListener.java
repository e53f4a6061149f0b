/*
 * Listener given to ViewExpandHelper.expand when selection mode ends. Once the image container has
 * expanded, it restores the tablet list layout and redraws the cover and play button for the
 * adapter's default item.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;
import android.view.animation.Animation;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv2.R;

class ExpandAnimationListener implements Animation.AnimationListener {
    final RecordingSeriesFragment fragment;

    ExpandAnimationListener(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onAnimationRepeat(Animation animation) { }
    @Override public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (DeviceInfo.isTablet()) {
            // Uses the same 122dp side padding as CollapseAnimationListener, but the top padding
            // returns to detail_view_top_padding. The play button that was hidden at the start of
            // the collapse is shown again.
            fragment.views.getContentList().setPadding(
                    Math.round(DeviceInfo.dpToPixels(122.0F, fragment.getContext())),
                    Math.round(fragment.getContext().getResources().getDimension(R.dimen.detail_view_top_padding)),
                    Math.round(DeviceInfo.dpToPixels(122.0F, fragment.getContext())),
                    0);
            fragment.views.getContentList().i(0);

            fragment.views.getPlayButton().setVisibility(View.VISIBLE);
        }

        // This part is outside the tablet check, so on phones too the cover and play button are
        // redrawn for the default item after each expansion.
        RecordingListItem item = fragment.adapter.findDefault();
        fragment.updateCover(item);
        fragment.updatePlayButton(item);
    }
}
