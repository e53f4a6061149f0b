/*
 * Dialog button handler that ignores which button was pressed and starts an ACTION_VIEW intent for
 * the address it was built with, from the given activity.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the web shop's sport container page, where the purchase is made, in the browser.
 */
final class OpenSportContainerClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Activity activity;

    OpenSportContainerClickListener( String url, Activity activity )
    {

        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // If no installed app handles the view intent, startActivity throws
        // ActivityNotFoundException to the dialog's caller.
        activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }
}
