/*
 * Click handler attached by ShareButton.bindVod that forwards each click to the VOD listener's
 * onShare, ignoring the clicked view.
 */
package com.dorvovex.tv.widget.button;

import android.view.View;

import com.dorvovex.tv.widget.vodButton.VodImageButton.VodActionListener;

class VodSecondaryClickListener implements View.OnClickListener {
    final ShareButton owner;
    final VodActionListener target;

    VodSecondaryClickListener(ShareButton owner, VodActionListener target) {
        this.owner = owner;
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onShare();
    }
}
