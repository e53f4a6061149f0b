/*
 * Evaluates a platform filter's expression with AndroidPlatformRule, so only terms naming android
 * match.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.layout.api.model.Filter;

class PlatformCheck extends Rule<Filter> {


    public c.a.k<Boolean> check(Filter statusRule) {
        statusRule.getValue();
        AndroidPlatformRule rule = new AndroidPlatformRule(this);
        return c.a.k.b(rule.evaluate(statusRule.getValue()));
    }
}
