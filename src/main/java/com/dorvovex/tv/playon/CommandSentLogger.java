package com.dorvovex.tv.playon;

import com.dorvovex.tv.util.Logger;

/**
 * Logs "command sent" once the command has been accepted.
 */
class CommandSentLogger implements c.a.d.d_2<Object> {

    /**
     * Attached to cancelRecording; the response is never inspected, only the log line is written.
     */
    final RecordingController controller;

    CommandSentLogger(RecordingController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object response) throws Exception {
        Logger.log(RecordingController.TAG, "command sent");
    }
}
