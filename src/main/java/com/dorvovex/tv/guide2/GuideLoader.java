/*
 * Contract the fragment uses to load, search, start, refresh and dispose guide data.
 */
package com.dorvovex.tv.guide2;

interface GuideLoader {
    void loadRange(long day, int offset, int count);
    void searchRange(String search, long day, int offset, int count);
    void start();
    void refresh();
    void dispose();
}
