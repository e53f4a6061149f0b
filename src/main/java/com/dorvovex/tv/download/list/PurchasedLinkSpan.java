/*
 * Clickable span over the purchased-videos phrase of the empty-list message; tapping it routes to
 * the videos screen through the owner.
 */
package com.dorvovex.tv.download.list;

import android.text.style.ClickableSpan;
import android.view.View;

class PurchasedLinkSpan extends ClickableSpan {
    final DownloadsFragment owner;

    PurchasedLinkSpan(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.openPurchased();
    }
}
