/*
 * Click handler attached by DownloadButton.bindVod that forwards each click to the VOD listener's
 * onDownload, ignoring the clicked view.
 */
package com.dorvovex.tv.widget.button;

import android.view.View;

import com.dorvovex.tv.widget.vodButton.VodImageButton.VodActionListener;

class VodPrimaryClickListener implements View.OnClickListener {
    final DownloadButton owner;
    final VodActionListener target;

    VodPrimaryClickListener(DownloadButton owner, VodActionListener target) {
        this.owner = owner;
        this.target = target;
    }

    public void onClick(View view) {
        this.target.onDownload();
    }
}
