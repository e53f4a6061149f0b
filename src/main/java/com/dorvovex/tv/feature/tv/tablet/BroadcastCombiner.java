/*
 * Combines a content item with a subscription by returning the content item unchanged. The
 * subscription argument plays no part in the result.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.subscription.model.Subscription;

class BroadcastCombiner implements c.a.d.b_2<ContentItem, Subscription, ContentItem> {
    final TabletGuidePresenter owner;

    BroadcastCombiner(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public ContentItem apply(ContentItem contentItem, Subscription subscription) throws Exception {
        return contentItem;
    }
}
