/*
 * Close-button handler that resets the search to an empty query, which also restores the title
 * bar, and then empties the search field's text.
 */
package com.dorvovex.tv.channelsearch;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final TvGuideFragment fragment;

    ClearSearchListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.performSearch("", true);
        fragment.views.getSearchField().setText("");
    }
}
