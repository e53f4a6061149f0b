/*
 * Key listener on the fragment root that turns a back key press into the discard dialog while the
 * language order has unsaved changes.
 */
package com.dorvovex.tv.languages;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    private final LanguagesFragment fragment;

    BackKeyListener(LanguagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event counts, so one press opens one dialog; returning false otherwise
        // lets normal back handling run.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN && fragment.isOrderChanged()) {
            fragment.showDiscardDialog();
            return true;
        }
        return false;
    }
}
