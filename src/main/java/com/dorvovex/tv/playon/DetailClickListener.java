/*
 * Tracked click listener for a PlayOnTvDialog view: the page name and element id go to the
 * tracking base class, and each tracked click is passed to the dialog's onClick.
 */
package com.dorvovex.tv.playon;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class DetailClickListener extends TrackedClickListener {
    final PlayOnTvDialog dialog;
    DetailClickListener(PlayOnTvDialog dialog , String pageName, String elementId) {
        super(pageName, elementId);
        this.dialog = dialog;
    }

    @Override
    public void onTrackedClick(View view) {
        dialog.onClick(view);
    }
}
