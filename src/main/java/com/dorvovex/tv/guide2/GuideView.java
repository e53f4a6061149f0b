/*
 * Screen side of the guide: it takes channel rows and an end-of-loading signal.
 */
package com.dorvovex.tv.guide2;

import java.util.List;

import com.dorvovex.tv.session.ItemKey;

interface GuideView {
    void showChannels(List<ItemKey> channels);
    void onLoadFinished();
}
