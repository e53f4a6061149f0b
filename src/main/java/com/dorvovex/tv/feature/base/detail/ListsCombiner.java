/*
 * Combiner that concatenates three Broadcast lists into a new ArrayList in argument order,
 * skipping any null list. For example, first=[a,b], second=null and third=[c] give [a,b,c].
 * Duplicates are kept, and three nulls give an empty list.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

class ListsCombiner implements c.a.d.e_2<List<Broadcast>, List<Broadcast>, List<Broadcast>, List<Broadcast>> {

    final DetailRepository owner;

    ListsCombiner(DetailRepository detailRepository) {
        this.owner = detailRepository;
    }

    @Override
    public List<Broadcast> a(List<Broadcast> first, List<Broadcast> second, List<Broadcast> third) throws Exception {
        List<Broadcast> res = new ArrayList<Broadcast>();
        if (first != null) {
            res.addAll(first);
        }
        if (second != null) {
            res.addAll(second);
        }
        if (third != null) {
            res.addAll(third);
        }
        return res;
    }
}
