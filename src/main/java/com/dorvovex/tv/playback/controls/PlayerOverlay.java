/*
 * Builds and drives the player's on-screen controls. The constructor wires visibility, inactivity,
 * bandwidth and gesture helpers around a PlayerViewHolder, and outside picture-in-picture mode it
 * installs the click and touch listeners and shows the controls. On an orientation change, the
 * root size, system UI, surface margins and button margins are set in that order. Touches on the
 * OSD container reset the inactivity timer. The surface touch listener gets a vertical boundary
 * computed from the current layout sizes, so that boundary must be recomputed when those sizes
 * change.
 */
package com.dorvovex.tv.playback.controls;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.player.welcome.WelcomePlayerFragment;
import com.dorvovex.tv.widget.PlayPauseLoadingButton;
import com.dorvovex.tv.widget.RelativeLayoutWithTouchDetection;
import com.dorvovex.tv.widget.SwipeGestureListener;
import com.dorvovex.tv2.R;

public class PlayerOverlay implements RelativeLayoutWithTouchDetection.OnTouchingListener {
    final BasePlayerFragment fragment;
    /**
     * Built with the same InactivityHandler as controlsHelper; showControls and showMessage calls
     * go through it.
     */
    final ControlsVisibilityHandler presenter;
    /**
     * Its timer is reset on every OSD touch and cancelled by stopPresenter.
     */
    final InactivityHandler controlsHelper;

    private final PlayerViewHolder views;
    private final UiVisibilityController systemUiListener;
    /**
     * Ticked whenever the controls are enabled or disabled, and also handed to the skip listener.
     */
    private final ProgressUpdater player;
    /**
     * Started and stopped together with the quality inspector's visibility in toggleInfoPanel.
     */
    private final BandwidthInfoHandler buttonsHelper;

    GestureDetector gestureDetector;
    /**
     * Stays null in picture-in-picture and multi-window mode until enableControls creates one;
     * while it is null, refreshSurfaceOffset does nothing.
     */
    private SwipeGestureListener touchListener;

    PlayerOverlay(BasePlayerFragment fragment, PlayerViewHolder views, ProgressUpdater player, PlayerBase engine) {
        this.fragment = fragment;
        this.views = views;
        this.controlsHelper = new InactivityHandler(fragment);
        this.presenter = new ControlsVisibilityHandler(views, new PlayerControlsGuard(views), controlsHelper, new PlayCompleteHandler(this));
        this.systemUiListener = new UiVisibilityController(views);
        this.player = player;
        this.buttonsHelper = new BandwidthInfoHandler(views.getQualityInspector(), engine);
        this.gestureDetector = new GestureDetector(fragment.getContext(), new DoubleTapListener(this, fragment));

        // In picture-in-picture mode the OSD is hidden and no listener is installed at all.
        if (fragment.isInPipMode()) {
            views.getOsdContainer().setVisibility(View.GONE);
        } else {
            setupListeners();
            presenter.showControls();
            // Runs after showControls, so while a session expiry is active its hiding is the last
            // visibility change made here.
            hideInitialViews();
        }
    }

    /**
     * Sizes the root layout. Multi-window and landscape use the full real display size, which
     * includes system bars. Portrait uses the display width from getSize, with a height equal to
     * the portrait bottom margin plus DeviceInfo.getScaledScreenWidth. Example: a 200 px margin
     * and a 608 px scaled width give a height of 808 px.
     */
    private void applyLayoutForOrientation(int orientation) {
        Point outSize = new Point();
        if (DeviceInfo.isMultiWindow(fragment.getActivity())) {
            fragment.getActivity().getWindowManager().getDefaultDisplay().getRealSize(outSize);
            views.getRootLayout().getLayoutParams().width = outSize.x;
            views.getRootLayout().getLayoutParams().height = outSize.y;
            // The volume bar is shown only on tablets in multi-window, only on large screens in
            // landscape, and never in portrait.
            if (DeviceInfo.isTablet()){
                views.getVolumeBarContainer().setVisibility(View.VISIBLE);
            } else {
                views.getVolumeBarContainer().setVisibility(View.GONE);
            }
        } else {
            // Any orientation value other than landscape or portrait leaves the layout unchanged.
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (DeviceInfo.isLargeScreen()) {
                        views.getVolumeBarContainer().setVisibility(View.VISIBLE);
                    } else {
                        views.getVolumeBarContainer().setVisibility(View.GONE);
                    }

                    fragment.getActivity().getWindowManager().getDefaultDisplay().getRealSize(outSize);
                    views.getRootLayout().getLayoutParams().width = outSize.x;
                    views.getRootLayout().getLayoutParams().height = outSize.y;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    views.getVolumeBarContainer().setVisibility(View.GONE);
                    // Portrait also hides the quality inspector; toggleInfoPanel refuses to show
                    // it outside landscape.
                    views.getQualityInspector().setVisibility(View.GONE);

                    fragment.getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
                    int height = (int) views.getRootLayout().getResources().getDimension(R.dimen.player_surface_margin_bottom_portrait) + DeviceInfo.getScaledScreenWidth(fragment.getActivity());
                    views.getRootLayout().getLayoutParams().width = outSize.x;
                    views.getRootLayout().getLayoutParams().height = height;
                    break;
            }
        }
    }

    @Override
    public void onTouching() {
        // Called through registerTouchListener for any touch on the OSD container.
        controlsHelper.resetTimer();
    }

    /**
     * Each call builds a new GestureTapListener with the boundary as computed at that moment.
     * Callers then replace the surface listener with it.
     */
    private SwipeGestureListener createTouchListener() {
        return new GestureTapListener(this, fragment.getContext(), computeSurfaceOffset());
    }

    /**
     * Returns the root height minus the space used by the bottom controls: the play/pause height
     * and its bottom margin, plus the seek bar height, plus the info container height in
     * landscape. Returns -1 when the fragment or activity is gone or the OSD is not visible.
     * Example in landscape: root 1080, button 120, margin 40, seek bar 60, info 200 gives 1080 -
     * 420 = 660.
     */
    private int computeSurfaceOffset() {
        int offset = -1;
        if (fragment != null && fragment.getActivity() != null && views.getOsdContainer().getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.getPlayPauseButton().getLayoutParams();
            int bottom = layoutParams.height + layoutParams.bottomMargin + views.getSeekBar().getLayoutParams().height;
            // Both branches start from the root height; only landscape adds the info container to
            // the bottom space.
            if (fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                offset = views.getRootLayout().getLayoutParams().height;
                bottom += views.getInfoContainer().getLayoutParams().height;
            } else {
                offset = views.getRootLayout().getLayoutParams().height;
            }
            offset = offset - bottom;
        }

        return offset;
    }

    void onOrientationChanged(int orientation) {
        // The order is fixed: initial views are hidden, the root is resized, then system UI and
        // surface margins are set, and button margins come last.
        hideInitialViews();
        applyLayoutForOrientation(orientation);

        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                NavigationTracker.getInstance().trackState("portrait-used", "player", null);
                // Portrait shows the system UI without auto-hide. In multi-window mode it hides
                // the UI again with auto-hide on.
                systemUiListener.showSystemUi();
                systemUiListener.setAutoHide(false);
                if (DeviceInfo.isMultiWindow(fragment.getActivity())) {
                    systemUiListener.hideSystemUi();
                    systemUiListener.setAutoHide(true);
                }
                // Uses the same dimension that applyLayoutForOrientation adds to the portrait root
                // height; in multi-window mode the margin is 0.
                int bottomMargin = DeviceInfo.isMultiWindow(fragment.getActivity()) ? 0 : (int) views.getRootLayout().getResources().getDimension(R.dimen.player_surface_margin_bottom_portrait);
                ((RelativeLayout.LayoutParams) views.getContainerSurface().getLayoutParams()).setMargins(0, 0, 0, bottomMargin);
                if (views.getInfoContainer() != null && !DeviceInfo.isMultiWindow(fragment.getActivity())) {
                    views.getInfoContainer().setVisibility(View.GONE);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                NavigationTracker.getInstance().trackState("landscape-used", "player", null);
                if (!DeviceInfo.isMultiWindow(fragment.getActivity())) {
                    systemUiListener.hideSystemUi();
                    systemUiListener.setAutoHide(true);
                }
                ((RelativeLayout.LayoutParams) views.getContainerSurface().getLayoutParams()).setMargins(0, 0, 0, 0);
                if (views.getInfoContainer() != null) {
                    // In landscape the info container follows isAutoHideAllowed, even in
                    // multi-window mode.
                    views.getInfoContainer().setVisibility(views.isAutoHideAllowed() ? View.VISIBLE : View.GONE);
                }
                break;
        }

        applyMargins();
    }

    /**
     * On non-tablets only, sets start and end margins from dimension resources on the route,
     * push-to-TV, video, close and both time views. Each change is followed by requestLayout so it
     * takes effect. Tablets keep the margins from their layout.
     */
    private void applyMargins() {
        if (fragment == null) {
            return;
        }
        if (!DeviceInfo.isTablet()) {
            int btnTabletMargin = (int) fragment.getResources().getDimension(R.dimen.player_right_button_margin_end);
            int btnRouteMargin = (int) fragment.getResources().getDimension(R.dimen.player_buttons_margin_end);
            int btnCloseMargin = (int) fragment.getResources().getDimension(R.dimen.player_back_button_margin_start);
            int txtTimeMargin = (int) fragment.getResources().getDimension(R.dimen.player_time_margin);

            ((RelativeLayout.LayoutParams) views.getMediaRouteButton().getLayoutParams()).setMarginEnd(btnRouteMargin);
            views.getMediaRouteButton().requestLayout();

            ((RelativeLayout.LayoutParams) views.getPushToTvButton().getLayoutParams()).setMarginEnd(btnRouteMargin);
            views.getPushToTvButton().requestLayout();

            ((RelativeLayout.LayoutParams) views.getVideoButton().getLayoutParams()).setMarginEnd(btnTabletMargin);
            views.getVideoButton().requestLayout();

            ((RelativeLayout.LayoutParams) views.getCloseButton().getLayoutParams()).setMarginStart(btnCloseMargin);
            views.getCloseButton().requestLayout();

            ((RelativeLayout.LayoutParams) views.getElapsedTimeText().getLayoutParams()).setMarginStart(txtTimeMargin);
            views.getElapsedTimeText().requestLayout();

            ((RelativeLayout.LayoutParams) views.getLengthTimeText().getLayoutParams()).setMarginEnd(txtTimeMargin);
            views.getLengthTimeText().requestLayout();
        }
    }

    /**
     * Called once, from the constructor, outside picture-in-picture mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        views.getRootLayout().setFocusableInTouchMode(true);
        views.getRootLayout().requestFocus();
        views.getRootLayout().setOnSystemUiVisibilityChangeListener(systemUiListener);
        views.getSurface().setOnClickListener(new DoubleClickListener(this));
        SkipPositionProviderImpl positionProvider = new SkipPositionProviderImpl(views);
        SkipListenerImpl skipListener = new SkipListenerImpl(fragment, views, presenter, player);
        // The back button gets -10 and the forward button 30; both share one position provider and
        // one skip listener.
        views.getJumpBackButton().setOnClickListener(new SkipButtonListener(-10, positionProvider, skipListener));
        views.getJumpForwardButton().setOnClickListener(new SkipButtonListener(30, positionProvider, skipListener));
        views.getPlayPauseButton().setOnClickListener(new PlayPauseClickListener(fragment));
        views.getVideoButton().setOnClickListener(new ReplayClickListener(this));
        views.getCloseButton().setOnClickListener(new ExitClickHandler(this, "back", "back"));

        setupTouchListener();

        // The push-to-TV button appears only when the user has at least one service. Otherwise its
        // click listener is cleared as well as the button hidden.
        if (AppPreferences.getInstance().getUserServiceCount() > 0) {
            views.getPushToTvButton().setVisibility(View.VISIBLE);
            views.getPushToTvButton().setOnClickListener(new BackClickHandler(this, "play-on-tv", "player"));
        } else {
            views.getPushToTvButton().setVisibility(View.GONE);
            views.getPushToTvButton().setOnClickListener(null);
        }

        registerTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // In multi-window mode no surface touch listener is set, so touchListener stays null here.
        if (!DeviceInfo.isMultiWindow(fragment.getActivity())) {
            touchListener = createTouchListener();
            views.getSurface().setOnTouchListener(touchListener);
        }
    }

    private void registerTouchListener() {
        if (views.getOsdContainer() != null) {
            views.getOsdContainer().setTouchingListener(this);
        }
    }

    /**
     * Skipped for WelcomePlayerFragment. While SessionExpiry is active, the seek bars, jump and
     * play buttons and time texts become INVISIBLE and keep their space, while push-to-TV becomes
     * GONE. Any exception stops the hiding at that view and is only printed.
     */
    private void hideInitialViews(){
        if (fragment instanceof WelcomePlayerFragment) {
            return;
        }
        try {
            if(SessionExpiry.isActive()) {
                views.getAccSeekBar().setVisibility(View.INVISIBLE);
                views.getSeekBar().setVisibility(View.INVISIBLE);
                views.getJumpBackButton().setVisibility(View.INVISIBLE);
                views.getJumpForwardButton().setVisibility(View.INVISIBLE);
                views.getPushToTvButton().setVisibility(View.GONE);
                views.getPlayPauseButton().setVisibility(View.INVISIBLE);
                views.getElapsedTimeText().setVisibility(View.INVISIBLE);
                views.getLengthTimeText().setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoading() {
        presenter.showControls();
    }

    /**
     * Makes the four buttons unclickable, ticks the progress updater and detaches the surface
     * touch listener. The touchListener field keeps the old object until enableControls replaces
     * it.
     */
    void disableControls() {
        views.getJumpBackButton().setClickable(false);
        views.getJumpForwardButton().setClickable(false);
        views.getPlayPauseButton().setClickable(false);
        views.getVideoButton().setClickable(false);
        player.tick();
        views.getSurface().setOnTouchListener(null);
    }

    void showLoading() {
        // Ignored in picture-in-picture mode; otherwise the button switches to its loading state
        // and the controls are shown.
        if (fragment != null && fragment.isInPipMode()) return;
        views.getPlayPauseButton().setState(PlayPauseLoadingButton.ButtonState.LOADING);
        startLoading();
    }

    /**
     * Works only in landscape outside multi-window mode. Each call flips the quality inspector
     * between VISIBLE and GONE and starts or stops the bandwidth helper with it, so the panel and
     * the helper stay in step.
     */
    final void toggleInfoPanel() {
        if (fragment.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || DeviceInfo.isMultiWindow(fragment.getActivity())) {
            return;
        }
        if (views.getQualityInspector().getVisibility() != View.VISIBLE) {
            buttonsHelper.start();
            views.getQualityInspector().setVisibility(View.VISIBLE);
        } else {
            buttonsHelper.stop();
            views.getQualityInspector().setVisibility(View.GONE);
        }
    }

    public void reportEvent(String message) {
        // Messages are shown through the visibility handler rather than directly on views.
        presenter.showMessage(message);
    }

    /**
     * Reverses disableControls. It always creates a new touch listener with a fresh boundary, even
     * in multi-window mode, where setupTouchListener creates none.
     */
    void enableControls() {
        views.getJumpBackButton().setClickable(true);
        views.getJumpForwardButton().setClickable(true);
        views.getPlayPauseButton().setClickable(true);
        views.getVideoButton().setClickable(true);
        player.tick();
        touchListener = createTouchListener();
        views.getSurface().setOnTouchListener(touchListener);
    }

    void stopPresenter() {
        if (controlsHelper != null) {
            // Only the inactivity timers are cancelled; listeners and views stay as they are.
            controlsHelper.cancelTimers();
        }
    }

    public void refreshSurfaceOffset() {
        if (touchListener != null) {
            // Passes -1 when the OSD is not visible.
            touchListener.setBoundaryY(computeSurfaceOffset());
        }
    }
}
