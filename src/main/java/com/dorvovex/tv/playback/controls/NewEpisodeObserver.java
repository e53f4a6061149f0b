/*
 * Shows or hides a jump button according to whether the owning player's canPlay accepts the
 * received item.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;
import android.widget.ImageButton;

import c.a.o;

import com.dorvovex.tv.util.Logger;

class NewEpisodeObserver implements o {
    final BasePlayer owner;
    final ImageButton button;
    final String sourceName;

    NewEpisodeObserver(BasePlayer basePlayer, ImageButton imageButton, String parentPath) {
        this.owner = basePlayer;
        this.button = imageButton;
        this.sourceName = parentPath;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        owner.disposables.add(disposable);
    }

    /**
     * A playable item makes the button visible with a click listener that starts that item.
     * Otherwise the button is hidden and its listener removed, so an item refused here cannot be
     * started by an earlier listener.
     */
    @Override
    public void a(Object stream) {
        Logger.log(BasePlayer.TAG, "New Episode");
        boolean qualified = owner.canPlay(stream);
        if (qualified) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new EpisodeClickListener(this, sourceName, "player", stream));
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.log(BasePlayer.TAG, "Error while requesting new stream", e);
    }

    @Override
    public void A() {

    }
}
