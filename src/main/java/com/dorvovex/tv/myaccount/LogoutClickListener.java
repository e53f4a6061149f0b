/*
 * Forwards a click on the logout entry to the parent fragment's presenter, which tracks the
 * logout, logs out and restarts the app.
 */
package com.dorvovex.tv.myaccount;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    private final MyAccountFragment parent;

    LogoutClickListener(MyAccountFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.presenter.logout();
    }
}
