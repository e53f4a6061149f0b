package com.dorvovex.tv.player.ads;

class AdsStreamProvider implements b.d.a.a.a.a.a.b_2 {


    final AdsVideoPlayer owner;


    AdsStreamProvider(AdsVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public b.d.a.a.a.a.a.d_2 a() {
        // While content is paused, or before the duration is positive, the shared constant d_2.a
        // is returned.
        if (owner.contentPaused || owner.getDuration() <= 0) {
            return b.d.a.a.a.a.a.d_2.a;
        }
        return new b.d.a.a.a.a.a.d_2(owner.getPosition(), owner.getDuration());
    }
}
