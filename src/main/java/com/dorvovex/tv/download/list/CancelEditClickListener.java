/*
 * Turns off edit mode on the owning downloads screen when clicked; setEditMode(false) also clears
 * the selection and resets the count.
 */
package com.dorvovex.tv.download.list;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final DownloadsFragment owner;

    CancelEditClickListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setEditMode(false);
    }
}
