/*
 * Decides where a broadcast starts playing from the bookmark produced by
 * OffsetStrategy.loadRecording. With no usable bookmark, or on an error, it sends the command
 * through the hub at the strategy's offset for position 0; with a usable one it asks the user via
 * RecordingController.checkFeatureAccess, offering the strategy's offset for the saved position.
 */
package com.dorvovex.tv.playon;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.offset.OffsetStrategy;

class PlaybackStatusObserver implements c.a.o<BookmarkEntry> {

    final RecordingController controller;
    final OffsetStrategy strategy;
    final Broadcast recording;

    PlaybackStatusObserver(RecordingController controller, OffsetStrategy strategy, Broadcast recording) {
        this.controller = controller;
        this.strategy = strategy;
        this.recording = recording;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // no-op
    }

    @Override
    public void a(BookmarkEntry entity) {
        long executeCommandTime;
        // The checks run left to right and stop at the first failure, so the position is parsed
        // only once it is known to be non-null and non-empty; isUsable then judges the parsed
        // milliseconds together with the percentage.
        if (entity.getTimestamp() <= 0 || entity.getPosition() == null || entity.getPosition().isEmpty() ||
                !strategy.isUsable(DateUtils.parseSecondsAsMillis(entity.getPosition()), entity.getPositionPercentage())) {
            executeCommandTime = strategy.getOffset(0, recording);
            controller.sendCommandViaHub(recording.getKind(), recording.getId(), executeCommandTime, recording.getDomainType());
        } else {
            executeCommandTime = DateUtils.parseSecondsAsMillis(entity.getPosition());
            controller.checkFeatureAccess(recording, strategy.getOffset(executeCommandTime, recording), entity);
        }
    }

    @Override
    public void a(Throwable e) {
        // The Throwable path uses the same fallback as an unusable bookmark, so a failed lookup
        // still leads to box selection.
        controller.sendCommandViaHub(recording.getKind(), recording.getId(), strategy.getOffset(0, recording), recording.getDomainType());
    }

    @Override
    public void A() {
        // no-op
    }
}
