/*
 * Opens the stored address with an ACTION_VIEW intent from the given activity, whichever dialog
 * button triggered it.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the web shop's VOD title or series page, where the purchase is made, in the browser.
 */
final class OpenVodClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Activity activity;

    OpenVodClickListener( String url, Activity activity )
    {

        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // The address is passed through Uri.parse unchecked. ActivityNotFoundException propagates
        // if nothing can view it.
        activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }
}
