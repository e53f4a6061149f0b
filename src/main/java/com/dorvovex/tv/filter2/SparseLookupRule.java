/*
 * Expression rule whose terms are channel ids looked up in the channel map.
 */
package com.dorvovex.tv.filter2;

import android.util.SparseArray;

class SparseLookupRule extends BooleanExpressionRule {


    final SparseArray sparseArray;
    final SparseLookupMapper owner;

    SparseLookupRule(SparseLookupMapper owner, SparseArray sparseArray) {
        this.owner = owner;
        this.sparseArray = sparseArray;
    }


    @Override
    boolean matches(String value, String identifier) {
        // A term matches when its identifier parses as an integer key with a non-null entry; for
        // example, "42|17" is true if 42 is present. A non-numeric or empty identifier throws
        // NumberFormatException.
        final int channelID = Integer.valueOf(identifier);
        return sparseArray.get(channelID) != null;

    }
}
