/*
 * Click handler for a jump button that starts playback of the item captured when
 * NewEpisodeObserver accepted it, using that observer's player. The tracking path and id go to
 * TrackedClickListener.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class EpisodeClickListener extends TrackedClickListener {

    final NewEpisodeObserver owner;
    final Object item;

    EpisodeClickListener(NewEpisodeObserver observer, String parentPath, String id, Object object) {
        super(parentPath, id);
        this.owner = observer;
        this.item = object;
    }

    @Override
    public void onTrackedClick(View v) {
        owner.owner.startPlayback(item);
    }
}
