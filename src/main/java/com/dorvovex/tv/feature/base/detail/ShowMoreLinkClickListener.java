/*
 * Handles a click on the more-description button with the same steps as the description-text
 * listener: expand the text, make the button invisible and track show-more.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class ShowMoreLinkClickListener implements View.OnClickListener {
    final ShowMoreVisibilityUpdater owner;

    ShowMoreLinkClickListener(ShowMoreVisibilityUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.holder.holder.getDescriptionText().expand();
        owner.holder.holder.getMoreDescriptionButton().setVisibility(View.INVISIBLE);
        NavigationTracker.getInstance().trackState("show-more", "detail", null);
    }
}
