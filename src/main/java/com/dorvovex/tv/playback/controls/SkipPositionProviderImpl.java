/*
 * Supplies skip positions straight from the controls' seek bar: its selected minimum as the lower
 * bound, secondary progress as the buffered end, max as the upper bound and progress as the
 * current position. SkipButtonListener adds skipSeconds × 1000 to these values, so they are
 * treated as milliseconds.
 */
package com.dorvovex.tv.playback.controls;

class SkipPositionProviderImpl implements SkipButtonListener.SkipPositionProvider {
    private final PlayerViewHolder controlsHolder;

    SkipPositionProviderImpl(final PlayerViewHolder controlsHolder) {
        this.controlsHolder = controlsHolder;
    }

    @Override
    public int getMinPosition() {
        return controlsHolder.getSeekBar().getSelectedMinValue().intValue();
    }

    @Override
    public int getBufferedPosition() {
        return controlsHolder.getSeekBar().getSecondaryProgress();
    }

    @Override
    public int getMaxPosition() {
        return controlsHolder.getSeekBar().getMax();
    }

    @Override
    public int getCurrentPosition() {
        return controlsHolder.getSeekBar().getProgress();
    }
}
