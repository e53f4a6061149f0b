/*
 * A play/pause control that stacks two child buttons from one layout and shows one at a time
 * through alpha. Both buttons stay VISIBLE, and a state switch either cross-fades or snaps their
 * opacity. updateState is the single entry point, and setState is its non-animated form. The
 * constructors call setState through initViews so the control starts in PAUSE. The two loading
 * states only toggle whether the whole control is enabled, and they leave the buttons' opacity as
 * it was.
 */
package com.dorvovex.tv.feature.player.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dorvovex.tv2.R;

public class MiniPlayPauseButton extends FrameLayout {

    private View playButton;
    private View pauseButton;
    /**
     * Holds the last state passed in, and is null until initViews sets PAUSE. After LOADING or
     * LOADING_COMPLETE it no longer tells which button is showing.
     */
    private State state;

    public MiniPlayPauseButton(Context context) {
        super(context);
        initViews(context);
    }

    public MiniPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MiniPlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Every constructor ends here, so both children exist before any state change. Because state
     * starts as null, the initial setState(PAUSE) is not skipped, and it leaves pause opaque and
     * play transparent.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_mini_play_pause, this, true);
        playButton = findViewById(R.id.play_button);
        playButton.setContentDescription(playButton.getResources().getString(R.string.exo_controls_play_description));
        pauseButton = findViewById(R.id.pause_button);
        pauseButton.setContentDescription(pauseButton.getResources().getString(R.string.exo_controls_pause_description));

        setState(State.PAUSE);
    }

    private void fadeIn(View view) {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // The second setDuration replaces the first, so the fade lasts 400 ms; fadeOut below
        // behaves the same way.
        view.animate()
                .alpha(1.0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .setDuration(400)
                .setInterpolator(interpolator)
                .start();
    }

    private void fadeOut(View view) {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        view.animate()
                .alpha(0.0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .setDuration(400)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Passing the current state again does nothing. The state is recorded before the switch, so it
     * changes even when an animated branch exits early because its target button is already fully
     * opaque and shown. For example, PAUSE, then LOADING, then PLAY leaves the control disabled,
     * because only LOADING_COMPLETE turns it back on.
     */
    public void updateState(State state, boolean animated) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case PLAY:
                if (animated) {
                    if (playButton.getAlpha() == 1.0f && playButton.isShown()) {
                        break;
                    }
                    fadeIn(playButton);
                    fadeOut(pauseButton);
                } else {
                    // Both children are made visible in either state, so opacity alone decides
                    // which one the user sees.
                    playButton.setAlpha(1.0f);
                    pauseButton.setAlpha(0.0f);
                    playButton.setVisibility(VISIBLE);
                    pauseButton.setVisibility(VISIBLE);
                }
                break;
            case LOADING:
                setEnabled(false);
                break;
            case LOADING_COMPLETE:
                setEnabled(true);
                break;
            case PAUSE:
                if (animated) {
                    if (pauseButton.getAlpha() == 1.0f && pauseButton.isShown()) {
                        break;
                    }
                    fadeIn(pauseButton);
                    fadeOut(playButton);
                } else {
                    playButton.setAlpha(0.0f);
                    pauseButton.setAlpha(1.0f);
                    playButton.setVisibility(VISIBLE);
                    pauseButton.setVisibility(VISIBLE);
                }
                break;
        }
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        updateState(state, false);
    }

    public enum State {
        PLAY,
        PAUSE,
        LOADING,
        LOADING_COMPLETE;
    }
}
