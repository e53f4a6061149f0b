/*
 * Combines two responses by keeping the first and discarding the second, so only the first
 * response reaches downstream.
 */
package com.dorvovex.tv.api;

import c.a.d.b_2;
import g.p;

class VoidKeepFirst implements b_2<p<Void>, p<Void>, p<Void>> {

    final ChannelManager owner;

    VoidKeepFirst(ChannelManager channelManager) {
        owner = channelManager;
    }


    @Override
    public p<Void> apply(p<Void> voidP, p<Void> voidP2) throws Exception {
        return voidP;
    }
}
