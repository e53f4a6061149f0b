/*
 * Process-wide holder for one l reference: getInstance lazily creates the shared instance, and the
 * delegate field is null until setDelegate stores a value.
 */
package com.dorvovex.tv.app;

import android.support.v7.app.l;

public class DelegateHolder {

    private static DelegateHolder instance;

    private l delegate;

    public static DelegateHolder getInstance() {
        if (instance == null) {
            instance = new DelegateHolder();
        }
        return instance;
    }

    public l getDelegate() {
        return this.delegate;
    }

    public void setDelegate(l appCompatDelegate) {
        this.delegate = appCompatDelegate;
    }

}
