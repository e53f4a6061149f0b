/*
 * Ascending comparison that subtracts rhs's first position from lhs's, so positions 2 and 5 give
 * -3 and lhs sorts first. Each channel needs at least one position.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.model.channel.Channel;
import java.util.Comparator;

// Orders channels by the position of their first entry
class ItemIndexComparator implements Comparator<Channel> {
    final EpgService owner;

    ItemIndexComparator(EpgService owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Channel lhs, Channel rhs) {
        return lhs.getPositions().get(0).getPosition().intValue()
                - rhs.getPositions().get(0).getPosition().intValue();
    }
}
