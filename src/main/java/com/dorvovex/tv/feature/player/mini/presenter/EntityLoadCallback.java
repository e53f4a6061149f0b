/*
 * Stores the channel entry delivered by the resolve that EntityPlaybackSource starts into that
 * source's loadedEntity field, which is later handed to the end-of-stream dialog.
 */
package com.dorvovex.tv.feature.player.mini.presenter;

import c.a.o;

import com.dorvovex.tv.session.ChannelEntry;

class EntityLoadCallback implements o<ChannelEntry> {
    final EntityPlaybackSource owner;

    EntityLoadCallback(EntityPlaybackSource owner) {

        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 subscription) {

    }

    @Override
    public void a(ChannelEntry entity) {
        owner.loadedEntity = entity;
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void A() {

    }
}
