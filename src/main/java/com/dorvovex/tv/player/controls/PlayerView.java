/*
 * Display callbacks the presenter drives: loading, media details, progress with kind and start
 * position, error and hiding.
 */
package com.dorvovex.tv.player.controls;

import com.dorvovex.tv.home.Broadcast;

public interface PlayerView {
    void showLoading();

    void showMedia(Broadcast media);

    void showProgress(Broadcast media, int kind, int startPosition);

    void showError();

    void hidePlayer();
}
