/*
 * Receives the user's choice from the PlayOnTvDialog opened by RecordingController.startRecording.
 * True sends the broadcast's channel id through box selection; false plays the broadcast itself
 * through the hub, starting at the strategy's offset for position 0, or at 0 when the kind has no
 * strategy.
 */
package com.dorvovex.tv.playon;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.offset.OffsetStrategy;

class PlaybackCheckCallback implements PlayOnTvDialog.ChoiceListener {

    final RecordingController controller;
    final Broadcast recording;

    PlaybackCheckCallback(RecordingController controller, Broadcast recording) {
        this.controller = controller;
        this.recording = recording;
    }

    @Override
    public void onChoice(boolean user) {
        if (user) {
            controller.sendCommandByDevice(String.valueOf(recording.getChannelId()));
        } else {
            OffsetStrategy strategy = controller.selectStrategy(recording);
            long offset = strategy != null ? strategy.getOffset(0, recording) : 0;
            controller.sendCommandViaHub(recording.getKind(), recording.getId(), offset, recording.getDomainType());
        }
    }
}
