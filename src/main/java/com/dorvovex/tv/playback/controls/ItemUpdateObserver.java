/*
 * Records the object it receives as the owning player's currentItem, registers its disposable on
 * the player's list and only logs errors.
 */
package com.dorvovex.tv.playback.controls;

import c.a.o;

import com.dorvovex.tv.util.Logger;

class ItemUpdateObserver implements o {
    final BasePlayer owner;

    ItemUpdateObserver(BasePlayer basePlayer) {
        this.owner = basePlayer;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        owner.disposables.add(disposable);
    }

    @Override
    public void a(Object stream) {
        owner.currentItem = stream;
    }

    @Override
    public void a(Throwable e) {
        Logger.log(BasePlayer.TAG, "Error while requesting new stream", e);
    }

    @Override
    public void A() {

    }
}
