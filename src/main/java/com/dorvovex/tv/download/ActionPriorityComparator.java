/*
 * Orders pairs in ascending order of the c value of their a_5 member: equal values give 0, a
 * larger first value gives 1, and anything else gives -1.
 */
package com.dorvovex.tv.download;

import a.b.h.i.l;

import b.d.b.a.h.A;
import b.d.b.a.q;

import java.util.Comparator;

class ActionPriorityComparator implements Comparator<l<q, A>> {

    final DownloadTracker.TrackSelectionCallback callback;
    ActionPriorityComparator(DownloadTracker.TrackSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(l<q, A> k1, l<q, A> k2) {

        if(k1.a_5.c == k2.a_5.c) {
            return 0;
        } else if(k1.a_5.c > k2.a_5.c) {
            return 1;
        }

        return -1;
    }
}
