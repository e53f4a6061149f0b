/*
 * Consumes the back key on the tutorial dialog, so back neither closes it nor reaches other
 * handlers; all other keys get default handling.
 */
package com.dorvovex.tv.tutorial;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final TutorialFragment fragment;

    BackKeyListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
