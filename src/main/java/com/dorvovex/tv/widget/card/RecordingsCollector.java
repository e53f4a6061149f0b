/*
 * Casts each element of the Object array to Broadcast and returns them in array order. An element
 * of any other type throws ClassCastException, and an empty array gives an empty list.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

final class RecordingsCollector implements c.a.d.j<Object[], List<Broadcast>> {
    @Override
    public List<Broadcast> apply(Object[] values) throws Exception {
        final List<Broadcast> recordings = new ArrayList<>();
        for (Object value : values) {
            recordings.add((Broadcast) value);
        }
        return recordings;
    }
}
