/*
 * Orders Broadcasts by purchaseId in descending order. A null purchaseId on either side throws
 * NullPointerException.
 */
package com.dorvovex.tv.home;

import java.util.Comparator;

final class PurchaseIdComparator implements Comparator<Broadcast> {
    PurchaseIdComparator() {
    }

    @Override
    public int compare(Broadcast left, Broadcast right) {
        return right.getPurchaseId().compareTo(left.getPurchaseId());
    }
}
