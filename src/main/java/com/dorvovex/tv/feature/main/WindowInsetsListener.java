/*
 * Passes every O value given to a(View, O) on to MainActivity.applyInsets and returns it
 * unchanged.
 */
package com.dorvovex.tv.feature.main;

import android.support.v4.view.O;
import android.support.v4.view.t;
import android.view.View;

class WindowInsetsListener implements t {

    final MainActivity activity;

    WindowInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public O a(View v, O o) {
        activity.applyInsets(o);
        return o;
    }
}
