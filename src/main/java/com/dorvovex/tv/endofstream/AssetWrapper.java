/*
 * A step in ProgramFetcher's chain: it takes each combined ChannelEntry and returns it unchanged,
 * passed through c.a.k.b to produce the c.a.n result the chain needs.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.session.ChannelEntry;

class AssetWrapper implements c.a.d.j<ChannelEntry, c.a.n<ChannelEntry>> {

    final ProgramFetcher owner;

    AssetWrapper(ProgramFetcher owner) {
        this.owner = owner;
    }

    @Override
    public c.a.n<ChannelEntry> apply(ChannelEntry channelEntry) throws Exception {
        return c.a.k.b(channelEntry);
    }
}
