/*
 * When run, wires up description expansion. If the description view reports it is expandable, the
 * view and the more button both get expanding listeners and the button is shown; otherwise the
 * button is GONE.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

class SetupButtonsRunnable implements Runnable {
    final VodItemViewHolder owner;

    SetupButtonsRunnable(VodItemViewHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        if(owner.descriptionView.isExpandable()) {
            owner.descriptionView.setOnClickListener(new HidePlayButtonClickListener(this));
            owner.moreDescriptionButton.setOnClickListener(new HidePlayOnTvButtonClickListener(this));
            owner.moreDescriptionButton.setVisibility(View.VISIBLE);
        } else {
            owner.moreDescriptionButton.setVisibility(View.GONE);
        }

    }
}
