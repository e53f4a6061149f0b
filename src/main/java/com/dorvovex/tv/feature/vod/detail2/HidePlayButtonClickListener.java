/*
 * Click handler that expands the owning holder's description view and hides its more-description
 * button with INVISIBLE, which keeps its layout space.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

class HidePlayButtonClickListener implements View.OnClickListener {
    final SetupButtonsRunnable panel;

    HidePlayButtonClickListener(SetupButtonsRunnable runnable) {
        panel = runnable;
    }

    @Override
    public void onClick(View view) {
        panel.owner.descriptionView.expand();
        panel.owner.moreDescriptionButton.setVisibility(View.INVISIBLE);
    }
}
