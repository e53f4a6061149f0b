/*
 * Takes a channel id string and asks the shared playback service to start that channel, returning
 * the service's response stream. sendCurrentChannel chains it after the id is resolved.
 */
package com.dorvovex.tv.remote.home;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.core.ServiceLocator;

import g.p;

@SuppressWarnings("WeakerAccess")
class ChannelSwitchMapper implements j<String, n<p<Void>>> {


    final RemotePresenter presenter;

    ChannelSwitchMapper(RemotePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public n<p<Void>> apply(String channelId) throws Exception {
        return ServiceLocator.playbackService.startChannel(channelId);
    }
}
