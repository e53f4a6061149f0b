/*
 * On tap, resets the guide search by applying an empty query with the flag true and then calling
 * clearSearch; the tapped view is not used.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

/**
 * Clears/closes the search field upon tap
 */
class SearchClearClickListener implements View.OnClickListener {

    final TvGuideFragment fragment;

    SearchClearClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View notUsed) {
        fragment.applySearch("", true);
        fragment.clearSearch();
    }
}
