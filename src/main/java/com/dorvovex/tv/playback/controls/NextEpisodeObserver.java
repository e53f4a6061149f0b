/*
 * Starts the received item on the owning player when canPlay accepts it, and records which
 * navigation led there. When the item is refused or the request fails, showOnEmpty decides whether
 * the player controls are shown and the player stopped.
 */
package com.dorvovex.tv.playback.controls;

import c.a.o;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.Logger;

class NextEpisodeObserver implements o {
    final BasePlayer owner;
    final boolean showOnEmpty;
    final boolean nextAsset;
    final boolean continuePlaying;

    NextEpisodeObserver(BasePlayer parentPlayer, boolean continuePlay, boolean episodeOffset,
                        boolean emptyContent) {
        this.owner = parentPlayer;
        this.continuePlaying = continuePlay;
        this.nextAsset = episodeOffset;
        this.showOnEmpty = emptyContent;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        owner.disposables.add(disposable);
    }

    @Override
    public void a(Object stream) {
        Logger.log(BasePlayer.TAG, "New Episode");
        boolean qualified = owner.canPlay(stream);
        if (qualified) {
            owner.startPlayback(stream);
            // continuePlaying counts only together with nextAsset; with nextAsset false the state
            // is "previous-asset" whatever continuePlaying is.
            if (continuePlaying && nextAsset) {
                NavigationTracker.getInstance().trackState("continue-playing",
                        "player", null);
            } else if (nextAsset) {
                NavigationTracker.getInstance().trackState("next-asset",
                        "player", null);
            } else {
                NavigationTracker.getInstance().trackState("previous-asset",
                        "player", null);
            }
        } else if (showOnEmpty) {
            // Same steps as BasePlayer.showPlayerControls.
            owner.activity.getOrientationHelper().setControlsVisible(true);
            owner.activity.getOrientationHelper().stopPlayer();
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.log(BasePlayer.TAG, "Error while find new episode", e);
        // Errors fall back to the controls the same way a refused item does.
        if (showOnEmpty) {
            owner.showPlayerControls();
        }
    }

    @Override
    public void A() {

    }
}
