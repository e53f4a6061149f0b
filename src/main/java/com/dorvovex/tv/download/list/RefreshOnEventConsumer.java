/*
 * Reacts only to Quota events. It refreshes the list when all three owner checks pass; otherwise
 * it sets pendingRefresh so the view-building method refreshes later.
 */
package com.dorvovex.tv.download.list;

import com.dorvovex.tv.model.Quota;

class RefreshOnEventConsumer implements c.a.d.d_2<Object> {
    final DownloadsFragment owner;

    RefreshOnEventConsumer(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Quota) {
            if (owner.ra() && owner.za() && owner.na()) {
                owner.refreshList();
            } else {
                owner.pendingRefresh = true;
            }
        }
    }
}
