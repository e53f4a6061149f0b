/*
 * Handles the outcome of PlaybackSession's broadcast prefetch. The handle passed at registration
 * joins the session's disposables, a delivered entry marks the stream ready, and an error resets
 * the stream through the session's listener.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.session.ChannelEntry;

class AssetLoadObserver implements c.a.o<ChannelEntry> {

    final PlaybackSession owner;

    AssetLoadObserver(PlaybackSession owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        owner.disposables.add(d);
    }

    @Override
    public void a(ChannelEntry stream) {
        owner.notifyStreamReady();
    }

    @Override
    public void a(Throwable e) {
        owner.getListener().onStreamReset();
    }

    @Override
    public void A() {

    }
}
