/*
 * Cancel button of the connection-failed dialog.
 */
package com.dorvovex.tv.remote;

import android.content.DialogInterface;

class CancelDismissListener implements android.content.DialogInterface.OnClickListener {
    final RemoteFragment fragment;

    CancelDismissListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Resetting to 0 makes the next failure start again at the first error message.
        fragment.errorCount = 0;
        // Unlike the back button, this stops without checking isConnected.
        fragment.remoteController.stop();
        dialog.dismiss();
        fragment.goBack();
    }
}
