/*
 * A frame holding a play icon, a pause icon and a loading indicator, inflated from a layout and
 * driven by updateState. Play and pause swap by alpha, either at once or with a cross-fade in
 * which the incoming icon turns from -180 to 0 degrees and the outgoing one turns from 0 to 180.
 * Loading states only toggle the indicator and the frame's enabled flag. Because a single state
 * field covers both kinds of state, the animated path checks the icon's actual look to skip
 * redundant work. The frame starts in PAUSE.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv2.R;

public class PlayPauseLoadingButton extends FrameLayout {
    private View playButton;
    private View pauseButton;
    private View loadingIndicator;
    private ButtonState state;

    public PlayPauseLoadingButton(Context context) {
        super(context);
        initViews(context);
    }

    public PlayPauseLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayPauseLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_play_pause_load, PlayPauseLoadingButton.this, true);

        playButton = findViewById(R.id.button_play);
        playButton.setContentDescription(playButton.getResources().getString(R.string.exo_controls_play_description));

        pauseButton = findViewById(R.id.button_pause);
        pauseButton.setContentDescription(pauseButton.getResources().getString(R.string.exo_controls_pause_description));

        loadingIndicator = findViewById(R.id.loading_indicator);
        loadingIndicator.setContentDescription("loading");

        // The PAUSE icon should be the initial view
        setState(ButtonState.PAUSE);
    }

    /**
     * The later setDuration and setInterpolator calls replace the earlier ones, so alpha and
     * rotation run together for 400 ms. The view's visibility is left as it is.
     */
    private void showWithRotation(final View view, int from, int to) {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        view.setRotation(from);
        view.animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .rotation(to)
                .setDuration(400)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Mirrors showWithRotation but fades to alpha 0, so the hidden icon stays in the layout and is
     * only transparent.
     */
    private void hideWithRotation(final View view, int from, int to) {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        view.setRotation(from);
        view.animate()
                .alpha(0f)
                .setDuration(500)
                .setInterpolator(interpolator)
                .rotation(to)
                .setDuration(400)
                .setInterpolator(interpolator)
                .start();
    }

    public void updateState(ButtonState newState, boolean animate) {
        if(state == newState) {
            // Button is already in given state
            return;
        }

        // The state is stored before the early returns below, so a skipped animation still counts
        // as the new state.
        state = newState;

        switch(newState) {
            case PLAY:
                if (animate) {
                    // The icon counts as already visible when it has full alpha, it and its
                    // ancestors are shown, and it has no rotation. In that case neither icon is
                    // animated.
                    if(playButton.getAlpha() == 1 && playButton.isShown() && playButton.getRotation() == 0) {
                        // Button is already visible
                        return;
                    }

                    showWithRotation(playButton, -180, 0);
                    hideWithRotation(pauseButton, 0, 180);
                } else {
                    playButton.setAlpha(1f);
                    playButton.setRotation(0);
                    pauseButton.setAlpha(0f);

                    // Both icons are forced VISIBLE only when SessionExpiry.isActive() is false.
                    // Otherwise their visibility is untouched and only alpha and rotation change.
                    if (!SessionExpiry.isActive()) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case PAUSE:
                if (animate) {
                    if(pauseButton.getAlpha() == 1 && pauseButton.isShown() && pauseButton.getRotation() == 0) {
                        // Button is already visible
                        return;
                    }

                    showWithRotation(pauseButton, -180, 0);
                    hideWithRotation(playButton, 0, 180);
                } else {
                    playButton.setAlpha(0f);
                    pauseButton.setAlpha(1f);
                    pauseButton.setRotation(0);

                    if (!SessionExpiry.isActive()) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOADING:
                // Loading disables this frame and shows the indicator without touching either
                // icon's alpha. The icon underneath is therefore unchanged when LOADING_COMPLETE
                // hides the indicator again with GONE.
                setEnabled(false);
                loadingIndicator.setVisibility(View.VISIBLE);
                break;
            case LOADING_COMPLETE:
                loadingIndicator.setVisibility(View.GONE);
                setEnabled(true);
                break;
        }
    }

    public ButtonState getState() {
        return state;
    }

    /**
     * Same as updateState with no animation; the constructors use it to set the initial PAUSE.
     */
    public void setState(ButtonState newState) {
        updateState(newState, false);
    }

    public enum ButtonState {
        PLAY, PAUSE, LOADING, LOADING_COMPLETE
    }
}
