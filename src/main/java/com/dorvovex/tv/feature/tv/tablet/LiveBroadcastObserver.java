/*
 * Shows the record dialog for a received content item, together with the channel given at
 * construction, and logs errors under the presenter's tag.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;

class LiveBroadcastObserver implements c.a.o<ContentItem> {
    final TabletGuidePresenter owner;
    final Channel frame;

    LiveBroadcastObserver(TabletGuidePresenter owner, Channel frame) {
        this.owner = owner;
        this.frame = frame;
    }

    /**
     * Completion needs no action here, unlike LineUpObserver, which logs it.
     */
    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // Shares channelRequests with LineUpObserver, so both kinds of request end up in one
        // collection.
        owner.channelRequests.add(d);
    }

    @Override
    public void a(ContentItem item) {
        Logger.info(TabletGuidePresenter.TAG, "loading live broadcast");
        owner.view.showRecordDialog(item, frame);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(TabletGuidePresenter.TAG, "error in getting broadcast Live", e);
    }
}
