/*
 * Orders string pairs by their first element alone in natural String order, so pairs with equal
 * keys compare as equal and a null key throws.
 */
package com.dorvovex.tv.util;

import android.util.Pair;

import java.util.Comparator;

class PairKeyComparator implements Comparator<Pair<String, String>> {

    final ParamCombinations owner;

    PairKeyComparator(ParamCombinations owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Pair<String, String> o1, Pair<String, String> o2) {
        return o1.first.compareTo(o2.first);
    }

}
