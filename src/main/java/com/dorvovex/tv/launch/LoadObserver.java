/*
 * Receives the outcome of DefaultContentLoader.load; the result path and the error path both end
 * by passing the original broadcast to the loader's opener.
 */
package com.dorvovex.tv.launch;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentItem;

class LoadObserver implements o<ContentItem> {
    final DefaultContentLoader loader;
    final Broadcast item;

    LoadObserver(DefaultContentLoader loader, Broadcast item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public void a(b_2 disposable) {
        //empty
    }

    @Override
    public void a(ContentItem contentItem) {
        // A fresh ContentItem from an empty choice also lands here; DefaultItemOpener treats a
        // null or blank id as no selection.
        item.setSelectedBroadcastId(contentItem.getId());
        loader.opener.open(item);
    }

    @Override
    public void a(Throwable throwable) {
        // The selected id is left unchanged, so the opener decides from whatever value it already
        // had.
        loader.opener.open(item);
    }

    @Override
    public void A() {
        //empty
    }
}
