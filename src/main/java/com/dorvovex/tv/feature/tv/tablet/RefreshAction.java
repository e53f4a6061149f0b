/*
 * Callback that tunes the presenter to the channel captured at construction once onComplete fires.
 * The channel stays fixed for each instance.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.remote3.Callback;
import com.dorvovex.tv.model.channel.Channel;

class RefreshAction implements Callback {
    final TabletGuidePresenter owner;
    final Channel frame;

    RefreshAction(TabletGuidePresenter owner, Channel frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void onComplete() {
        owner.tuneTo(frame);
    }
}
