package com.dorvovex.tv.remote;

import android.content.DialogInterface;

/**
 * Retry button of the connection-failed dialog.
 */
class RetryDismissListener implements android.content.DialogInterface.OnClickListener {
    final RemoteFragment fragment;

    RetryDismissListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Incrementing before disconnecting means the next failure shows the following message.
        fragment.errorCount++;
        // Disconnects the selected device, which may be null.
        fragment.remoteController.disconnect(fragment.selectedDevice);
    }
}
