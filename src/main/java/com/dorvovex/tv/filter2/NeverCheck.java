/*
 * Filter check that ignores the filter and always passes false to c.a.k.b, the same as
 * DisabledCheck.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.layout.api.model.Filter;

class NeverCheck extends Rule<Filter> {


    public c.a.k<Boolean> check(Filter filter) {
        return c.a.k.b(false);
    }
}
