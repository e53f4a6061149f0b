/*
 * On each loaded event, stores the event's stream manager on the owner, registers the owner as
 * both of its listener types, then calls its m().
 */
package com.dorvovex.tv.player.ads;

class AdsManagerLoadedListener implements b.d.a.a.a.a.g_2.a_2 {

    final AdsVideoPlayer owner;


    AdsManagerLoadedListener(AdsVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void a(b.d.a.a.a.a.i event) {
        owner.streamManager = event.a();
        owner.streamManager.a((b.d.a.a.a.a.d_2.a_2) owner);
        owner.streamManager.a((b.d.a.a.a.a.e_2.a_2) owner);
        owner.streamManager.m();
    }
}
