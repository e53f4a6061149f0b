/*
 * Predicate that returns each filter result unchanged; a null Boolean throws when unboxed.
 */
package com.dorvovex.tv.filter2;

class TruthPredicate implements c.a.d.l<Boolean> {

    final RuleEngine owner;

    TruthPredicate(RuleEngine owner) {
        this.owner = owner;
    }


    @Override
    public boolean test(Boolean aBoolean) throws Exception {
        return aBoolean;
    }
}
