/*
 * On each click of the login text, shows a new LoginOptionsFragment through the activity's support
 * fragment manager under the tag "loginSheet".
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

import com.dorvovex.tv.login.LoginOptionsFragment;

class LoginClickListener implements View.OnClickListener {
    final StartActivity activity;

    LoginClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new LoginOptionsFragment().show(activity.getSupportFragmentManager(), "loginSheet");
    }
}
