/*
 * Starts a view intent for its stored address through the settings fragment.
 * Fragment.startActivity throws IllegalStateException if the fragment is detached at click time.
 */
package com.dorvovex.tv.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the current VOD costs page in the browser.
 */
class VodCostsClickListener implements View.OnClickListener {

    private final TvBoxSettingsFragment parent;
    private final String url;

    VodCostsClickListener(TvBoxSettingsFragment parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        parent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
