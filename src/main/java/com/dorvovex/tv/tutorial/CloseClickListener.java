/*
 * Dismisses the tutorial when the close control is clicked.
 */
package com.dorvovex.tv.tutorial;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TutorialFragment fragment;

    CloseClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }

}
