/*
 * Single-method interface exposing observeEnabled, typed over a Boolean flag.
 */
package com.dorvovex.tv.util;

public interface FlagSource {

    c.a.k<Boolean> observeEnabled();

}
