/*
 * Forwards each dialog request it receives to its AlertDialogQueue's showDialog, which builds and
 * shows the dialog on the queue's context.
 */
package com.dorvovex.tv.dialog;

class DialogRequestConsumer implements c.a.d.d_2<AlertDialogQueue.DialogRequest> {
    final AlertDialogQueue controller;

    DialogRequestConsumer(AlertDialogQueue controller) {
        this.controller = controller;
    }

    @Override
    public void accept(AlertDialogQueue.DialogRequest result)
            throws Exception {
        controller.showDialog(result);
    }
}
