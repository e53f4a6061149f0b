/*
 * Queued by RecordingPlaybackHandler.scheduleResume to switch the player to the channel at the
 * computed start time. The channel is cast to Serializable, so the ChannelEntry instance must
 * implement it.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.session.ChannelEntry;

import java.io.Serializable;

class ResumeRunnable implements Runnable {
  final RecordingPlaybackHandler handler;
  final ChannelEntry channel;
  final long startMillis;

  ResumeRunnable(RecordingPlaybackHandler handler, ChannelEntry channel, long startMillis) {
    this.handler = handler;
    this.channel = channel;
    this.startMillis = startMillis;
  }

  @Override public void run() {
    handler.getActivity()
        .getOrientationHelper()
        .switchAsset((Serializable) channel, startMillis);
  }
}
