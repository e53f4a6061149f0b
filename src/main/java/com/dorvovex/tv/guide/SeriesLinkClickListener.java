/*
 * On click, builds a series detail link from the series id with UrlBuilder and passes it to the
 * ShareManager singleton for sharing.
 */
package com.dorvovex.tv.guide;

import android.view.View;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.share.ShareManager;

class SeriesLinkClickListener implements View.OnClickListener {
  final ProgramDetailViewHolder holder;
  final Series series;

  SeriesLinkClickListener(ProgramDetailViewHolder holder, Series series) {
    this.holder = holder;
    this.series = series;
  }

  @Override public void onClick(View v) {
    String link = UrlBuilder.detailsUrl("series", "global", series.getId());
    ShareManager.getInstance().share(link);
  }
}
