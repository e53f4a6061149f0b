/*
 * Takes the content item produced by PlaybackChecker's channel lookup and stores its id as the
 * path of the ContentId that was current when the lookup started. Capturing expected at
 * construction lets a late answer be dropped if setCurrent has replaced current since.
 */
package com.dorvovex.tv.reconnect;

import c.a.o;

import com.dorvovex.tv.content.model.ContentItem;

class ReconnectSubscriber implements o<ContentItem> {

    final PlaybackChecker owner;

    private final ContentId expected;

    ReconnectSubscriber(PlaybackChecker owner) {
        this.owner = owner;
        this.expected = owner.current;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {

    }

    @Override
    public void a(ContentItem contentItem) {
        // This is a reference comparison: a new ContentId with the same id still counts as
        // replaced, and the path is not written.
        if(contentItem != null && contentItem.getId() != null && this.owner.current == this.expected) {
            this.owner.current.setPath(contentItem.getId());
            this.owner.notifyListener();
        }
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void A() {

    }
}
