/*
 * SetupButtonsRunnable attaches this to the more-description button: a click expands the
 * description and hides the button with INVISIBLE, not GONE.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

class HidePlayOnTvButtonClickListener implements View.OnClickListener {
    final SetupButtonsRunnable panel;

    HidePlayOnTvButtonClickListener(SetupButtonsRunnable runnable) {
        panel = runnable;
    }

    @Override
    public void onClick(View view) {
        panel.owner.descriptionView.expand();
        panel.owner.moreDescriptionButton.setVisibility(View.INVISIBLE);
    }
}
