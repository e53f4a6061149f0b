/*
 * Opens the IMDb title page for imdbId by starting an ACTION_VIEW intent from the presenter's
 * context.
 */
package com.dorvovex.tv.feature.base.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ImdbClickListener implements View.OnClickListener {
    final ItemPresenter holder;
    final String imdbId;

    ImdbClickListener(ItemPresenter holder, String imdbId) {
        this.holder = holder;
        this.imdbId = imdbId;
    }

    @Override
    public void onClick(View v) {
        // imdbId is appended to the base address unchanged.
        String url = "https://www.imdb.com/title/".concat(imdbId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        holder.getContext().startActivity(intent);
    }
}
