/*
 * Neutral-button listener for AlertDialogQueue dialogs, added only when a neutral text id is set;
 * hands the clicked button id to emitResult with the request's emitter.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

class NeutralButtonListener implements DialogInterface.OnClickListener {
    final AlertDialogQueue queue;
    final AlertDialogQueue.DialogRequest request;

    NeutralButtonListener(AlertDialogQueue queue, AlertDialogQueue.DialogRequest request) {
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        queue.emitResult(request.emitter, which);
    }
}
