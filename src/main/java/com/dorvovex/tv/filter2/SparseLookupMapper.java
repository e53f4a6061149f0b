/*
 * Evaluates an existence filter once the channel map arrives: it builds a SparseLookupRule over
 * the map, evaluates the filter's value and passes the Boolean to c.a.k.b.
 */
package com.dorvovex.tv.filter2;

import android.util.SparseArray;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.model.channel.Channel;

class SparseLookupMapper implements c.a.d.j<SparseArray<Channel>, c.a.n<Boolean>> {

    final ExistenceCheck parent;
    final Filter statusRule;

    SparseLookupMapper(ExistenceCheck parent, Filter statusRule) {
        this.parent = parent;
        this.statusRule = statusRule;
    }

    @Override
    public c.a.n<Boolean> apply(SparseArray<Channel> response) throws Exception {
        SparseLookupRule lookupRule = new SparseLookupRule(this, response);
        return c.a.k.b(lookupRule.evaluate(statusRule.getValue()));
    }
}
