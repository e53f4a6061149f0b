/*
 * Passes the string from the advertising request to the controller's listener through onMessage
 * and registers its disposable on the controller's list. Failures are only logged, so nothing
 * reaches the listener on error.
 */
package com.dorvovex.tv.playback.controls;

import c.a.o;

import com.dorvovex.tv.util.Logger;

class StringResultObserver implements o<String> {
    final AdController controller;

    StringResultObserver(AdController adController) {
        this.controller = adController;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        controller.disposables.add(disposable);
    }

    @Override
    public void a(String s) {
        controller.listener.onMessage(s);
    }

    @Override
    public void a(Throwable e) {
        Logger.log("ContentValues", "error", e);
    }

    @Override
    public void A() {

    }
}
