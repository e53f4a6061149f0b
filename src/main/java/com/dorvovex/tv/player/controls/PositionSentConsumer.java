/*
 * Callback that PlaybackPresenter.sendPosition passes to the seekTo result. accept only logs the
 * sent position under the presenter's tag and does not inspect the response.
 */
package com.dorvovex.tv.player.controls;

import c.a.d.d_2;

import com.dorvovex.tv.util.Logger;

class PositionSentConsumer implements d_2<g.p<Void>> {
    final PlaybackPresenter presenter;
    final int position;

    PositionSentConsumer(PlaybackPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(g.p<Void> voidResponse) throws Exception {
        Logger.log(PlaybackPresenter.TAG, "sent new position " + position);
    }
}
