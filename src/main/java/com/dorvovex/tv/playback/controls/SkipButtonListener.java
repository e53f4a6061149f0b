package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.util.AppPreferences;

/** Handles clicks on rewind/forward buttons */
class SkipButtonListener extends TrackedClickListener {
    interface SkipPositionProvider {

        /** The start position of the buffer */
        int getMinPosition();

        int getBufferedPosition();

        /** The end position of the buffer */
        int getMaxPosition();

        /** The current playback position */
        int getCurrentPosition();
    }

    interface SkipListener {
        /**
         * Called while the user repeatedly presses the button and the end position changes.
         * @param targetPositionMs The temporary target position.
         * @param skipMs The total number of seconds skipped
         */
        void onSkipStep(final int targetPositionMs, final int skipMs);

        /**
         * Called after the user stops pressing the button and the actual seek must be performed.
         * @param targetPositionMs The target position for the actual seek.
         */
        void onSeekTo(final int targetPositionMs);
    }

    /**
     * Each press restarts this delay, so the seek commits only after 600 ms without a further
     * press.
     */
    private static final int SKIP_DELAY_MS = 600;

    private final int skipSeconds;

    private int accumulatedSkip = 0;

    private final SkipPositionProvider positionProvider;

    private Runnable repeatTask = new SkipRepeater(this);

    private final SkipListener listener;

    SkipButtonListener(final int skipSeconds, SkipPositionProvider positionProvider, SkipListener listener) {
        super("player");
        // Only exactly -10 is tracked as skip-back; every other value, negative or not, as
        // skip-forward.
        setParentPath(skipSeconds == -10 ? "skip-back" : "skip-forward");
        this.skipSeconds = skipSeconds;
        this.positionProvider = positionProvider;
        this.listener = listener;
    }

    final void commitSeek() {
        // Seeks to the provider's current position, not to the last computed target.
        listener.onSeekTo(positionProvider.getCurrentPosition());
        accumulatedSkip = 0;
    }

    private void performSkip(final View v) {
        v.removeCallbacks(repeatTask);

        final int selectedPosition = positionProvider.getCurrentPosition();
        // Positions are in milliseconds; each press starts from the current position.
        int skipTo = selectedPosition + skipSeconds * 1000;

        accumulatedSkip += skipSeconds;

        // Without a user profile, live means no geo targeting; with one, neither replay nor geo
        // targeting.
        boolean isLiveStream = AppPreferences.getInstance().getUserService() == null || AppPreferences.getInstance().getUserService().getFeatures() == null ?
                !AppPreferences.getInstance().isGeoTargeting() :
                !(AppPreferences.getInstance().getUserService().getFeatures().getHasReplayTv() || AppPreferences.getInstance().isGeoTargeting());

        // On live streams keep 40 s behind the buffered edge: buffered 600000, target 580000
        // becomes 540000.
        if(isLiveStream && skipTo >= positionProvider.getBufferedPosition() - 40000) {
            skipTo -= 40000;
            accumulatedSkip = 0;
        }
        // Clamped to the provider's min and max.
        if(skipTo > positionProvider.getMaxPosition()) {
            skipTo = positionProvider.getMaxPosition();
        } else if (skipTo < positionProvider.getMinPosition()) {
            skipTo = positionProvider.getMinPosition();
        }
        listener.onSkipStep(skipTo, accumulatedSkip);
        v.postDelayed(repeatTask, SKIP_DELAY_MS);
    }

    @Override
    public void onTrackedClick(View view) {
        performSkip(view);
    }
}
