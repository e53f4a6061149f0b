/*
 * Forwards orientation changes from the activity. The controls are updated first. Outside
 * multi-window mode, the surface offset is then refreshed and the activity enters fullscreen in
 * landscape or leaves it in portrait. The fragment is notified last. Any other orientation value
 * skips the fullscreen switch but still reaches both the controls and the fragment.
 */
package com.dorvovex.tv.playback.controls;

import android.content.res.Configuration;

import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.app.DeviceInfo;

class PlayerOrientationListener implements BaseActivity.OrientationListener {
    final BasePlayerFragment fragment;

    PlayerOrientationListener(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onOrientationChanged(int orientation) {
        fragment.controls.onOrientationChanged(orientation);
        if (!DeviceInfo.isMultiWindow(fragment.mainActivity)) {
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    fragment.controls.refreshSurfaceOffset();
                    fragment.mainActivity.setFullscreen(false);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    fragment.controls.refreshSurfaceOffset();
                    fragment.mainActivity.setFullscreen(true);
                    break;
            }
        }
        fragment.onOrientationChanged(orientation);
    }
}
