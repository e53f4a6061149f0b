/*
 * Once the dialog is shown, reads the content view's height, which is only known after layout, and
 * passes it to a call on the BottomSheetBehavior obtained from that view's parent.
 */
package com.dorvovex.tv.playon;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetShowListener implements DialogInterface.OnShowListener {
    final PlayOnTvDialog fragment;
    final View view;
    BottomSheetShowListener(PlayOnTvDialog fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetBehavior b = BottomSheetBehavior.b((View) view.getParent());
        b.b(view.getHeight());
    }
}
