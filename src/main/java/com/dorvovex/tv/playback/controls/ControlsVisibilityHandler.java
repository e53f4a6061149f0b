/*
 * Shows and hides the on-screen controls and a short action text on the main thread. showControls
 * fades the OSD in and queues a hide message 7 or 30 seconds later. When that message arrives,
 * handleMessage hides the OSD, unless the guard blocks hiding, in which case it retries every 2
 * seconds. Fades use the view animator with ShowAnimationListener and HideAnimationListener, which
 * notify the ControlsListener and, on hide, restart the InactivityHandler timer. At most one hide
 * message and one text message are pending, since each is removed before being sent again.
 */
package com.dorvovex.tv.playback.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.dorvovex.tv.app.DeviceInfo;

/** Handles showing and hiding the playback controls */
public class ControlsVisibilityHandler extends Handler {


    /**
     * Lets the host veto visibility changes; a null guard allows both.
     */
    public interface ControlsVisibilityGuard {
        /** Returning true prevents the controls from being shown */
        boolean blocksShow();

        /** Returning true prevents the controls from being hidden */
        boolean blocksHide();
    }


    /**
     * These are compile-time constants, so they can serve as case labels in handleMessage; the two
     * values keep the OSD timer and the text timer apart.
     */
    private final int hideMessage = 0;
    private final int textHideMessage = 1;

    private final InactivityHandler inactivityHandler;

    private final OsdViewHolder host;

    private final ControlsVisibilityGuard guard;

    final ControlsListener listener;

    public ControlsVisibilityHandler(final OsdViewHolder host, ControlsVisibilityGuard guard, InactivityHandler inactivityHandler, ControlsListener listener) {
        // Bound to the main looper because the messages end up changing views.
        super(Looper.getMainLooper());
        this.inactivityHandler = inactivityHandler;
        this.host = host;
        this.guard = guard;
        this.listener = listener;
    }

    /**
     * Shows the OSD and schedules hiding it.
     * @param delayMillis the delay until the OSD is hidden. A later call replaces the pending hide.
     */
    private void scheduleHide(int delayMillis) {
        // The old hide message is cleared even when the guard then blocks showing, so a blocked
        // show also cancels a pending hide.
        removeMessages(hideMessage);
        if(guard != null && guard.blocksShow()) {
            return;
        }
        // Fades in when the container is hidden or partly faded, for example mid fade-out at alpha
        // 0.4. A fully opaque OSD only gets its hide timer restarted.
        if (!host.getOsdContainer().isShown() || host.getOsdContainer().getAlpha() != OSDCONTAINER_SHOWN_ALPHA) {
            animateIn(host.getOsdContainer());
        }
        sendEmptyMessageDelayed(hideMessage, delayMillis);
    }

    private static final float OSDCONTAINER_SHOWN_ALPHA = 1.0f;

    /**
     * Makes the view visible and fades it in to alpha 1.0
     */
    private void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.animate().alpha(OSDCONTAINER_SHOWN_ALPHA).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(new ShowAnimationListener(this, view)).start();
    }

    private static final float OSDCONTAINER_HIDDEN_ALPHA = 0.0f;

    private void animateOut(View view) {
        view.clearAnimation();
        view.animate().alpha(OSDCONTAINER_HIDDEN_ALPHA).setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(new HideAnimationListener(this, view)).start();
    }

    /**
     * Hides the OSD container
     * @param forced    skip the guard's verification
     */
    private void hideControls(boolean forced) {
        removeMessages(hideMessage);
        // A forced hide, as from toggleControls, ignores blocksHide.
        if(!forced && guard != null && guard.blocksHide()) {
            return;
        }
        // Also runs when the container is shown but not fully transparent, so a cut-short fade-in
        // is still faded out. The container is disabled at once, while the fade itself lasts 300
        // ms.
        if(host.getOsdContainer().isShown() || host.getOsdContainer().getAlpha() != OSDCONTAINER_HIDDEN_ALPHA) {
            animateOut(host.getOsdContainer());
            host.getOsdContainer().setEnabled(false);
        }
    }

    private void hideTextOverlay () {
        // The action text exists only on a PlayerViewHolder; other hosts are ignored here and in
        // showMessage.
        if(host instanceof PlayerViewHolder) {
            PlayerViewHolder controls = (PlayerViewHolder)host;
            removeMessages(textHideMessage);
            animateOut(controls.getActionInfoText());
        }
    }

    /**
     * Visible means full opacity, so a container mid fade counts as hidden and toggleControls will
     * show it.
     */
    private boolean isVisible() {
        return host.getOsdContainer().getAlpha() == OSDCONTAINER_SHOWN_ALPHA;
    }

    /**
     * While the inactivity timeout is active, the timer is left alone; ContinueWatchingListener
     * restarts it.
     */
    final void resetInactivityTimer() {
        if(inactivityHandler != null && !inactivityHandler.isTimedOut()) {
            inactivityHandler.resetTimer();
        }
    }

    public void showControls() {
        // if a screen reader is being used show the OSD for a little longer
        scheduleHide(DeviceInfo.isScreenReaderEnabled(host.getRootLayout().getContext()) ? 30000 : 7000);
    }

    public void showMessage(String message) {
        if(host instanceof PlayerViewHolder) {
            PlayerViewHolder viewHolder = (PlayerViewHolder)host;
            viewHolder.getActionInfoText().setText(message);
            animateIn(viewHolder.getActionInfoText());
            // Each message replaces the previous text and restarts its 2-second timer, so rapid
            // skips keep the text on screen.
            removeMessages(textHideMessage);
            sendEmptyMessageDelayed(textHideMessage, 2000);
        }
    }

    public void toggleControls() {
        if (!isVisible()) {
            showControls();
        } else {
            hideControls(true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case hideMessage:
                // Checking here, not only in hideControls, lets a blocked hide be retried instead
                // of dropped.
                if(guard != null && guard.blocksHide()) {
                    // postpone hiding
                    sendEmptyMessageDelayed(hideMessage, 2000);
                }
                else {
                    hideControls(false);
                }
                break;
            case textHideMessage:
                hideTextOverlay();
                break;
        }
    }
}
