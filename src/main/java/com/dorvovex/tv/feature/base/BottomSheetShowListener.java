/*
 * When the dialog appears, sets the bottom sheet's peek height to the height of the dialog's
 * content view, so the sheet opens showing all of that view.
 */
package com.dorvovex.tv.feature.base;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetShowListener implements DialogInterface.OnShowListener {

    final ContinueWatchingDialog fragment;
    final View view;

    BottomSheetShowListener(ContinueWatchingDialog fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The behavior is read from the content view's parent, the sheet container.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setPeekHeight(view.getHeight());
    }
}
