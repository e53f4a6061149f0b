/*
 * Same action as the more-button listener, but attached to the description view itself: expand,
 * hide the button, track show-more.
 */
package com.dorvovex.tv.guide;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class ShowMoreClickListener implements View.OnClickListener {
  final ShowMoreVisibilityTask owner;

  ShowMoreClickListener(ShowMoreVisibilityTask owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.detail.descriptionView.expand();
    owner.detail.moreDescriptionButton.setVisibility(View.GONE);
    NavigationTracker
        .getInstance().trackState("show-more", "detail", null);
  }
}
