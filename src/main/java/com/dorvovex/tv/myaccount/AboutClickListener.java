/*
 * Routes a click on the about entry to the about screen by casting the parent fragment's P()
 * result to MainActivity and calling its content router.
 */
package com.dorvovex.tv.myaccount;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;

class AboutClickListener implements View.OnClickListener {

    private final MyAccountFragment parent;

    AboutClickListener(MyAccountFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) parent.P()).getContentRouter().showAbout();
    }
}
