/*
 * Click handler for the page-not-found dialog's close button that forwards the click to the
 * fragment's Ua().
 */
package com.dorvovex.tv.feature.main.pagenotfound;

import android.view.View;

class PageNotFoundCloseListener implements View.OnClickListener {

    final PageNotFoundDialogFragment fragment;

    PageNotFoundCloseListener(PageNotFoundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.Ua();
    }
}
