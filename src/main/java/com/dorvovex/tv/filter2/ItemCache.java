/*
 * Filter check over the subscription's media packages, which are kept in items between calls.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.subscription.model.MediaPackage;

import java.util.List;

class ItemCache extends Rule<Filter> {

    List<MediaPackage> items;

    private c.a.k<List<MediaPackage>> loadItems() {
        // A non-empty cached list is reused. A null or empty list triggers a new subscription
        // request, and CacheListConsumer stores the resulting package list in items.
        if (items != null && !items.isEmpty()) {
            return c.a.k.b(items);
        }
        return ServiceLocator.contentManager.getSubscription().b(new ResponseItemsMapper(this))
                .b(new CacheListConsumer(this));

    }

    public c.a.k<Boolean> check(Filter rule) {
        // ItemListRuleMapper evaluates the filter against whatever list loadItems yields.
        return loadItems().a(new ItemListRuleMapper(this, rule));
    }
}
