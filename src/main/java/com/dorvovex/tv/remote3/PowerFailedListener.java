package com.dorvovex.tv.remote3;

/**
 * Runs when the power request fails. It clears the pending flag, so the next powerOn sends a new
 * request.
 */
class PowerFailedListener implements c.a.d.d_2<Throwable> {

    final RemoteManager owner;

    PowerFailedListener(RemoteManager owner) {

        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {

        owner.powerRequested = false;
    }
}
