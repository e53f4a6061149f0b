/*
 * Reacts to a Boolean result: when it is true and the fragment still has its main activity, it
 * registers the fragment's display listener with the system DisplayManager. The value that arrives
 * through a(b_2) is handed to the fragment's disposables. Errors and the no-argument A() call are
 * ignored.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;
import android.hardware.display.DisplayManager;

import c.a.b.b_2;
import c.a.o;

class DisplayListenerObserver implements o<Boolean> {

    final BasePlayerFragment fragment;

    DisplayListenerObserver(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2 disposable) {
        fragment.disposables.b(disposable);
    }

    @Override
    public void a(Boolean isTV) {
        if (isTV) {
            if (fragment.mainActivity != null) {
                DisplayManager displayManager = (DisplayManager) fragment.mainActivity.getSystemService(Context.DISPLAY_SERVICE);
                if (displayManager != null) {
                    // A null Handler makes DisplayManager deliver callbacks on the looper of the
                    // calling thread.
                    displayManager.registerDisplayListener(fragment.displayListener, null);
                }
            }
        }
    }

    @Override
    public void a(Throwable throwable) {
    }
    @Override
    public void A() {
    }


}
