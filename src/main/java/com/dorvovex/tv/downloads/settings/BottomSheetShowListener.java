/*
 * Runs when the quality bottom sheet is shown and passes the content view's height to b on the
 * BottomSheetBehavior of that view's parent.
 */
package com.dorvovex.tv.downloads.settings;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetShowListener implements DialogInterface.OnShowListener {
    final VideoQualityDialog dialog;
    final View view;

    BottomSheetShowListener(VideoQualityDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    /**
     * The height is read here rather than in setupDialog, because a freshly inflated view that has
     * not been laid out reports a height of 0.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetBehavior.from((View) view.getParent()).b(view.getHeight());
    }
}
