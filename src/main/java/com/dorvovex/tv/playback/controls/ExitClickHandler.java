/*
 * Tears down playback when an exit control is clicked. It drops the shared player listener, posts
 * an Exit event on the application's event bus, may send a back press, pauses orientation handling
 * on a MainActivity when the screen is not large, and closes the fragment. In some layouts it then
 * acts on the fragment through the P().k().a() chain. All of these steps run in that order within
 * one click.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.model.Exit;
import com.dorvovex.tv.player.ads.PlayerListenerHolder;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

class ExitClickHandler extends TrackedClickListener {
    final PlayerOverlay owner;

    ExitClickHandler(PlayerOverlay owner, String tagKey, String tagValue) {
        super(tagKey, tagValue);
        this.owner = owner;
    }

    @Override
    public void onTrackedClick(View v) {
        // Every later step reaches the host through P(), so the click is ignored when the fragment
        // or that result is missing.
        if (this.owner.fragment == null || this.owner.fragment.P() == null) {
            return;
        }

        PlayerListenerHolder.getInstance().clearListener();

        ((Application) this.owner.fragment.P().getApplication()).getEventBus().post(new Exit());

        // The back press is sent only when SessionExpiry is inactive and the device is not a
        // tablet; otherwise only the later steps run.
        if (!SessionExpiry.isActive() && !DeviceInfo.isTablet()) {
            this.owner.fragment.P().onBackPressed();
        }

        if (!DeviceInfo.isLargeScreen()) {
            final android.support.v4.app.FragmentActivity activity = this.owner.fragment.P();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.getOrientationHelper() != null) {
                    mainActivity.getOrientationHelper().onPause();
                }
            }
        }

        this.owner.fragment.close();

        // P() and k() are checked again after close() before the chained calls use them. This last
        // step runs only in the small-screen state, and only on a large screen or in multi-window
        // mode.
        if (this.owner.fragment.P() != null
                && this.owner.fragment.P().k() != null
                && this.owner.fragment.isSmallScreenState()
                && (DeviceInfo.isLargeScreen() || DeviceInfo.isMultiWindow(this.owner.fragment.P()))) {
            android.support.v4.app.H transaction = this.owner.fragment.P().k().a();
            transaction.c(this.owner.fragment);
            transaction.b();
        }
    }
}
