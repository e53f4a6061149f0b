/*
 * Negative-button listener for AlertDialogQueue dialogs: hands the clicked button id to emitResult
 * with the emitter that DialogEmitter set on the request before it was shown.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
    final AlertDialogQueue queue;
    final AlertDialogQueue.DialogRequest request;

    NegativeButtonListener(AlertDialogQueue queue, AlertDialogQueue.DialogRequest request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        queue.emitResult(request.emitter, which);
    }
}
