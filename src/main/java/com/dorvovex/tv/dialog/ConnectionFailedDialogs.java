/*
 * Builds the dialog shown when connecting to the TV box fails, with the caller's message, a Cancel
 * button and an optional Retry button, all passed to the inherited createDialog helper.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv2.R;

public class ConnectionFailedDialogs extends DialogFactory {

    public static Dialog connectionFailed(Context activity, String message,
                                          final DialogInterface.OnClickListener retryButtonListener, final DialogInterface.OnClickListener cancelListener) {

        // The Retry label is null whenever retryButtonListener is null, so Retry text only reaches
        // createDialog together with a listener. cancelListener is passed as given, even if it is
        // null.
        return createDialog(activity,
                activity.getResources().getString(R.string.tv_box_connection_failed),
                message, false,
                activity.getResources().getString(R.string.cancel), cancelListener,
                null, null,
                retryButtonListener == null ? null : activity.getResources().getString(R.string.retry), retryButtonListener,
                null);
    }

}
