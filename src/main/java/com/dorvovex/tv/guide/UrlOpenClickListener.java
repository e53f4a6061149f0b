/*
 * On click, starts an ACTION_VIEW intent for the stored url from the holder's context, after
 * copying it into a new string with concat.
 */
package com.dorvovex.tv.guide;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlOpenClickListener implements View.OnClickListener {
  final ProgramDetailViewHolder holder;
  final String url;

  UrlOpenClickListener(ProgramDetailViewHolder holder, String url) {
    this.holder = holder;
    this.url = url;
  }

  @Override public void onClick(View v) {
    String resultUrl = "".concat(url);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(resultUrl));
    holder.context.startActivity(intent);
  }
}
