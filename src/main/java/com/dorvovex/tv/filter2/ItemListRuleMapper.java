/*
 * Turns a loaded package list into the filter's result: it evaluates the filter value with an
 * ItemListRule over that list and passes the Boolean to c.a.k.b.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.subscription.model.MediaPackage;

import java.util.List;

class ItemListRuleMapper implements c.a.d.j<List<MediaPackage>, c.a.n<Boolean>> {


    final ItemCache owner;
    final Filter request;


    ItemListRuleMapper(ItemCache owner, Filter request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public c.a.n<Boolean> apply(List<MediaPackage> list) throws Exception {
        ItemListRule rule = new ItemListRule(this, list);
        return c.a.k.b(rule.evaluate(request.getValue()));
    }
}
