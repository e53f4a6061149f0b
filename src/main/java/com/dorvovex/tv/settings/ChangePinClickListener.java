/*
 * Click handler that starts an ACTION_VIEW intent for its stored address through the settings
 * fragment. The fragment must still be attached when the click arrives.
 */
package com.dorvovex.tv.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the rental-lock (PIN) page in the browser.
 */
class ChangePinClickListener implements View.OnClickListener {

    private final TvBoxSettingsFragment parent;
    private final String url;

    ChangePinClickListener(TvBoxSettingsFragment parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        parent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
