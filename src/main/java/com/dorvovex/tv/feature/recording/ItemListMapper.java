/*
 * Collects the array of combined results into a new list in the same order, casting each element.
 * A non-ProgramInfo element throws ClassCastException, and an empty array gives an empty list.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.detail.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

class ItemListMapper implements c.a.d.j<Object[], List<ProgramInfo>> {

    final RecordingsCombiner2 owner;

    ItemListMapper(RecordingsCombiner2 owner) {
        this.owner = owner;
    }

    @Override
    public List<ProgramInfo> apply(Object[] objects) throws Exception {
        List<ProgramInfo> results = new ArrayList<ProgramInfo>();
        for (Object o : objects) {
            results.add((ProgramInfo) o);
        }
        return results;
    }
}
