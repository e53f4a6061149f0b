/*
 * Attaches the given emitter to its request, then emits that request through the relay that
 * AlertDialogQueue.newRequest handed it.
 */
package com.dorvovex.tv.dialog;

class DialogEmitter implements c.a.t<Integer> {
    final AlertDialogQueue.DialogRequest request;

    DialogEmitter(AlertDialogQueue.DialogRequest request) {
        this.request = request;
    }

    @Override
    public void a(c.a.r<Integer> emitter)
            throws Exception {
        request.relay.emit(request.setEmitter(emitter));
    }
}
