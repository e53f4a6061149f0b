/*
 * Builds settings groups from a player controller and hands them to an OptionsCallback.
 */
package com.dorvovex.tv.videosettings;

import android.content.Context;

import com.dorvovex.tv.player.ads.AdsVideoPlayer;

public interface OptionsPresenter {
    void present(AdsVideoPlayer playerController, Context context);
}
