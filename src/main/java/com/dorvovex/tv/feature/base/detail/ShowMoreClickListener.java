/*
 * Handles a click on the description text: it expands the text, makes the more button invisible
 * while keeping its space, and tracks a show-more state, reaching both views through the updater's
 * presenter.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class ShowMoreClickListener implements View.OnClickListener {
    final ShowMoreVisibilityUpdater owner;

    ShowMoreClickListener(ShowMoreVisibilityUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.holder.holder.getDescriptionText().expand();
        owner.holder.holder.getMoreDescriptionButton().setVisibility(View.INVISIBLE);
        NavigationTracker.getInstance().trackState("show-more", "detail", null);
    }
}
