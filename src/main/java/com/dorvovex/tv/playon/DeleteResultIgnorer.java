/*
 * Handler given to the startReplay request of RecordingController.scheduleRecording, used for
 * kinds 5, 18, 20 and kind 8 with type 2; the response is dropped.
 */
package com.dorvovex.tv.playon;

class DeleteResultIgnorer implements c.a.d.d_2<g.p<Void>> {
    final RecordingController controller;
    DeleteResultIgnorer(RecordingController controller) { this.controller=controller; }

    @Override public void accept(g.p<Void> response) throws Exception {
        // response intentionally ignored
    }
}
