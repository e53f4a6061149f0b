/*
 * Operations MainActivity calls on its presenter: home check, deep links, connectivity, live-mode
 * visibility, start, pause.
 */
package com.dorvovex.tv.feature.main;

public interface MainPresenter {

    boolean isHomeActive();

    void openDeepLink(String url);

    void setConnected(boolean connected);

    void setLiveModeVisible(boolean liveMode);

    void start();

    void pause();
}
