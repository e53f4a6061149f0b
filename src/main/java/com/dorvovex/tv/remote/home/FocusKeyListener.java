/*
 * Maps the eight navigation buttons of the home remote to key names and forwards each one, with
 * its press state, to the fragment's presenter.
 */
package com.dorvovex.tv.remote.home;

import android.view.View;

import com.dorvovex.tv.remote2.ClickHoldListener;
import com.dorvovex.tv2.R;

/**
 * Sends the key that belongs to the pressed remote button, together with its pressed state.
 */
@SuppressWarnings("WeakerAccess")
class FocusKeyListener extends ClickHoldListener {

    final RemoteHomeFragment fragment;

    FocusKeyListener(RemoteHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonPress(View button, boolean pressed) {
        // Stays empty for any button id not listed below, and the empty name is still passed to
        // sendKey.
        String directive = "";
        switch (button.getId()) {
            case R.id.button_back:
                directive = "Back";
                break;
            case R.id.button_options:
                directive = "Options";
                break;
            case R.id.button_ok:
                directive = "Select";
                break;
            case R.id.button_arrow_up:
                directive = "CursorUp";
                break;
            case R.id.button_arrow_down:
                directive = "CursorDown";
                break;
            case R.id.button_arrow_left:
                directive = "CursorLeft";
                break;
            case R.id.button_arrow_right:
                directive = "CursorRight";
                break;
            case R.id.button_home:
                directive = "Home";
                break;
        }

        // The pressed flag comes from ClickHoldListener, so one button can report both a press and
        // a release. The fragment's presenter must already be set, which a() does before bindKeys
        // attaches this listener.
        fragment.presenter.sendKey(directive, pressed);
    }
}
