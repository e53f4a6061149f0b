/*
 * Wraps a dialog button listener so a click first records a "cancel" navigation state and then
 * runs the wrapped listener; DialogFactory.createDialog puts it on every negative button.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

import com.dorvovex.tv.tracking2.NavigationTracker;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final DialogInterface.OnClickListener listener;

    CancelClickListener( DialogInterface.OnClickListener listener )
    {

        this.listener = listener;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {

        NavigationTracker.getInstance().trackState( "cancel", "cancel", null );
        // A null wrapped listener is allowed, and then the click only tracks.
        if ( listener != null ) {
            listener.onClick( dialog, which );
        }
    }
}
