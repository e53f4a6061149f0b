/*
 * When run, shows the more button and wires both show-more listeners only if the description view
 * reports it can expand; otherwise the button is hidden.
 */
package com.dorvovex.tv.guide;

import android.view.View;

class ShowMoreVisibilityTask implements Runnable {
  final ProgramDetailViewHolder detail;

  ShowMoreVisibilityTask(ProgramDetailViewHolder detail) {
    this.detail = detail;
  }

  @Override
  public void run() {
    if (detail.descriptionView.isExpandable()) {
      detail.descriptionView.setOnClickListener(new ShowMoreClickListener(this));
      detail.moreDescriptionButton.setOnClickListener(new ShowMoreButtonClickListener(this));
      detail.moreDescriptionButton.setVisibility(View.VISIBLE);
    } else {
      detail.moreDescriptionButton.setVisibility(View.GONE);
    }
  }
}
