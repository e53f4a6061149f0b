/*
 * Keeps the player in immersive fullscreen. hideSystemUi hides the status and navigation bars.
 * When the system reports the bars visible again with auto-hide on, a HideUiRunnable posted on the
 * root layout hides them after 2 s. showSystemUi cancels any pending hide before showing the bars.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.util.Logger;

class UiVisibilityController implements View.OnSystemUiVisibilityChangeListener {
    private static final String TAG = UiVisibilityController.class.getName();

    private final PlayerViewHolder holder;
    private final Runnable hideRunnable = new HideUiRunnable(this);
    private boolean autoHideEnabled = true;

    UiVisibilityController(PlayerViewHolder holder) {
        this.holder = holder;
    }

    void hideSystemUi() {
        this.holder.getRootLayout().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    void setAutoHide(boolean autoHide) {
        this.autoHideEnabled = autoHide;
    }

    /**
     * Removing the pending runnable first cancels a hide that was already scheduled.
     */
    void showSystemUi() {
        this.holder.getRootLayout().removeCallbacks(this.hideRunnable);
        this.holder.getRootLayout().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Logger.debug(TAG, "onSystemUiVisibilityChange: " + visibility);
        if (!this.autoHideEnabled) {
            return;
        }

        // Compares for equality with SYSTEM_UI_FLAG_VISIBLE (0), so a change that leaves any flag
        // set posts nothing. Each visible report posts another runnable, which only repeats the
        // same hide. The logged result is false when the runnable could not be queued.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            boolean result = this.holder.getRootLayout().postDelayed(this.hideRunnable, 2000L);
            Logger.debug(TAG, "success: " + result);
        }
    }
}
