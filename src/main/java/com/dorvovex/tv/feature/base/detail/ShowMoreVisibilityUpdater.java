/*
 * When run, decides whether the description needs a show-more control. Expandable text gets click
 * listeners on both the text and the button, and the button is shown. Otherwise the button is set
 * to GONE and no listeners are attached.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

class ShowMoreVisibilityUpdater implements Runnable {
    final ItemPresenter holder;

    ShowMoreVisibilityUpdater(ItemPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.holder.getDescriptionText().isExpandable()) {
            holder.holder.getDescriptionText().setOnClickListener(new ShowMoreClickListener(this));
            holder.holder.getMoreDescriptionButton().setOnClickListener(new ShowMoreLinkClickListener(this));
            holder.holder.getMoreDescriptionButton().setVisibility(View.VISIBLE);
        } else {
            holder.holder.getMoreDescriptionButton().setVisibility(View.GONE);
        }
    }
}
