/*
 * Receives the outcome of playbackService.resume for ReconnectTask; only the Throwable callback
 * has a body.
 */
package com.dorvovex.tv.reconnect;

import c.a.o;

import com.dorvovex.tv.core.ServiceLocator;

import g.p;

class ReconnectObserver implements o<p<Void>> {

    final ReconnectTask owner;

    ReconnectObserver(ReconnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {

    }

    @Override
    public void a(p<Void> voidP) {

    }

    @Override
    public void A() {

    }

    @Override
    public void a(Throwable ex) {
        // Cancelling first stops the 15-second guard from also firing and calling the listener a
        // second time.
        ReconnectGuard.getInstance().cancel();
        ServiceLocator.playbackService.reset();
        if(owner.owner.listener != null) {
            owner.owner.listener.onReconnect();
        }
    }
}
