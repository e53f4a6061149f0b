/*
 * Picks the id of a lineup's first channel as text, for resolveLineupId.
 */
package com.dorvovex.tv.remote.home;

import c.a.d.j;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class FirstIdMapper implements j<List<Channel>, String> {

    final RemotePresenter presenter;

    FirstIdMapper(RemotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String apply(List<Channel> channels) throws Exception {
        // An empty list gives an empty string instead of an index exception. For example, channel
        // ids [12, 7] give "12".
        return channels.isEmpty() ? "" : Integer.toString(channels.get(0).getId());
    }
}
