/*
 * Does the same as SheetShowListener for RecordingBottomSheet's view: on show, it passes the
 * view's height to its parent's BottomSheetBehavior through b.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class ViewSheetShowListener implements DialogInterface.OnShowListener {

    final RecordingBottomSheet host;
    final View view;

    ViewSheetShowListener(RecordingBottomSheet host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // There is no catch here. If the parent has no BottomSheetBehavior, the
        // IllegalArgumentException propagates out of onShow.
        BottomSheetBehavior<View> bottomSheetBehaviour = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehaviour.b(view.getHeight());
    }

}
