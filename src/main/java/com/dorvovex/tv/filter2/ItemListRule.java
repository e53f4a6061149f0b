/*
 * Expression rule whose terms name package identifiers.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.subscription.model.MediaPackage;

import java.util.List;

class ItemListRule extends BooleanExpressionRule {

    final ItemListRuleMapper owner;
    final List items;

    ItemListRule(ItemListRuleMapper owner, List items) {
        super();
        this.owner = owner;
        this.items = items;
    }


    @Override
    boolean matches(String value, String identifier) {
        // A term matches when some package identifier equals it exactly, with case counting; its
        // value part is ignored. Example: with packages P1 and P2, "P1&!P3" is true and "P3|P4" is
        // false.
        for(MediaPackage mediaPackage : (List<MediaPackage>)items) {
            String packageId = mediaPackage.getIdentifier();
            if(packageId.equals(identifier))
                return true;
        }
        return false;
    }
}
