/*
 * What WorldsFragment asks of its presenter: load the tabs, load a world by id, and release
 * running work.
 */
package com.dorvovex.tv.worlds;

public interface WorldsPresenterContract {
    void loadTabs();
    void loadWorld(String worldId);
    void dispose();
}
