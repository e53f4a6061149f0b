/*
 * Attaches the evaluated visibility flag to the broadcast it belongs to, so RuleEngine.evaluate
 * can emit the item together with its Boolean result.
 */
package com.dorvovex.tv.filter2;

import android.util.Pair;

import com.dorvovex.tv.home.Broadcast;

class PairMapper implements c.a.d.j<Boolean, Pair<Broadcast, Boolean>> {

    final RuleEngine owner;

    final Broadcast item;

    PairMapper(RuleEngine owner, Broadcast item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public Pair<Broadcast, Boolean> apply(Boolean allowed) throws Exception {
        return new Pair<>(item, allowed);
    }

}
