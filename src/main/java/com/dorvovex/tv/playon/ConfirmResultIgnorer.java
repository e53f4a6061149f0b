/*
 * Handler given to the startRecording request that RecordingController.executeCommand sends for
 * kind 21; the response is received and dropped.
 */
package com.dorvovex.tv.playon;

class ConfirmResultIgnorer implements c.a.d.d_2<g.p<Void>> {
    final RecordingController controller;
    ConfirmResultIgnorer(RecordingController controller) { this.controller=controller; }

    @Override public void accept(g.p<Void> response) throws Exception {
        // response intentionally ignored
    }
}
