/*
 * Clickable span over the recordings phrase of the empty-list message; tapping it routes to the
 * recordings screen through the owner.
 */
package com.dorvovex.tv.download.list;

import android.text.style.ClickableSpan;
import android.view.View;

class RecordedLinkSpan extends ClickableSpan {
    final DownloadsFragment owner;

    RecordedLinkSpan(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.openRecorded();
    }
}
