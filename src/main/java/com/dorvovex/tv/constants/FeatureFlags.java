/*
 * Holds two boxed Boolean constants, one false and one true.
 */
package com.dorvovex.tv.constants;

public final class FeatureFlags {

    public static final Boolean FALSE_FLAG = false;
    public static final Boolean TRUE_FLAG = true;
}
