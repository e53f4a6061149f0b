/*
 * Platform rule in which a term matches only when its identifier is android in any letter case, so
 * "ios|Android" evaluates true and "!android" false.
 */
package com.dorvovex.tv.filter2;

class AndroidPlatformRule extends BooleanExpressionRule {

    final PlatformCheck owner;

    AndroidPlatformRule(PlatformCheck owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean matches(String value, String identifier) {
        return "android".equalsIgnoreCase(identifier);

    }
}
