package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.platform.model.Session;

class SaveConsumer implements d_2<Session> {

    final ChannelFetcher owner;

    SaveConsumer(ChannelFetcher channelFetcher) {
        owner = channelFetcher;
    }

    @Override
    public void accept(Session session) throws Exception {
        // startSessionWithSignature receives the session, with null as its second argument.
        owner.repository.startSessionWithSignature(session, null);
    }
}
