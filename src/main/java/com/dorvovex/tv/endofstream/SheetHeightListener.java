/*
 * When the dialog is shown, looks up the BottomSheetBehavior of the content view's parent and
 * passes the content view's height to its b method.
 */
package com.dorvovex.tv.endofstream;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class SheetHeightListener implements DialogInterface.OnShowListener {
    private final EndOfStreamDialogFragment host;
    private final View               view;

    SheetHeightListener(EndOfStreamDialogFragment host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The height is read at show time because a view reports height 0 until it has been laid
        // out.
        BottomSheetBehavior bottomSheet = BottomSheetBehavior.from((View) view.getParent());
        bottomSheet.b(view.getHeight());
    }
}
