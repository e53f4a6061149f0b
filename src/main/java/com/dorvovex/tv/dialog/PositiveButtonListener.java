/*
 * Positive-button listener for AlertDialogQueue dialogs, always added since build defaults the
 * text; hands the clicked button id to emitResult with the request's emitter.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

class PositiveButtonListener implements DialogInterface.OnClickListener {
    final AlertDialogQueue queue;
    final AlertDialogQueue.DialogRequest request;

    PositiveButtonListener(AlertDialogQueue queue, AlertDialogQueue.DialogRequest request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        queue.emitResult(request.emitter, which);
    }
}
