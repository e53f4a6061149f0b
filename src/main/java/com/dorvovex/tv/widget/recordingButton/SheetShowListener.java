/*
 * Runs when RecordingActionsSheet's dialog appears. It passes the container's height to the
 * BottomSheetBehavior of the container's parent through b.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovex.tv.util.Logger;

class SheetShowListener implements DialogInterface.OnShowListener {

    final RecordingActionsSheet sheet;
    final LinearLayout container;

    SheetShowListener(RecordingActionsSheet sheet, LinearLayout container) {
        this.sheet = sheet;
        this.container = container;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // BottomSheetBehavior.from throws IllegalArgumentException when the parent has no such
        // behavior. That error is logged under the sheet's tag and the sheet stays as shown.
        try {
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) container.getParent());
            // The height is read here rather than in setupDialog because a view has no measured
            // height before layout.
            bottomSheetBehavior.b(container.getHeight());
        } catch (IllegalArgumentException exception) {
            Logger.logError(RecordingActionsSheet.TAG, exception.getMessage());
        }
    }
}
