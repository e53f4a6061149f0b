/*
 * Reduces a subscription to its package list, so ItemCache caches and evaluates only packages; the
 * list is returned as it is.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.List;

class ResponseItemsMapper implements c.a.d.j<Subscription, List<MediaPackage>> {

    final ItemCache owner;

    ResponseItemsMapper(ItemCache owner) {
        super();
        this.owner = owner;
    }


    @Override
    public List<MediaPackage> apply(Subscription response) throws Exception {
        return response.getPackageList();
    }

}
