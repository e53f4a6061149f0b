/*
 * Supplies the term test for BooleanExpressionRule over one Settings snapshot: a term matches when
 * the setting looked up by its second argument equals its first argument, ignoring case.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.model.settings.Settings;

class AttributeFilter extends BooleanExpressionRule {

    final AttributeMatcher parent;
    final Settings attributes;

    AttributeFilter(AttributeMatcher parent, Settings attributes) {
        this.parent = parent;
        this.attributes = attributes;
    }

    @Override
    boolean matches(String attribute, String value) {
        return attribute.equalsIgnoreCase(attributes.getSetting(value));
    }
}
