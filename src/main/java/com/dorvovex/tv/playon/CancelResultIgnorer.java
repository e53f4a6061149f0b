/*
 * Handler given to the startTrailer request that RecordingController.executeCommand sends for kind
 * 22; it takes the response and does nothing with it.
 */
package com.dorvovex.tv.playon;

class CancelResultIgnorer implements c.a.d.d_2<g.p<Void>> {
    final RecordingController controller;
    CancelResultIgnorer(RecordingController controller) { this.controller=controller; }

    @Override public void accept(g.p<Void> response) throws Exception {
        // response intentionally ignored
    }
}
