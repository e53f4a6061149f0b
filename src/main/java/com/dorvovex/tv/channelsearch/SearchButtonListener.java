/*
 * Filter-button handler that switches the action bar into search mode. It hides the filter button,
 * shows the close button and an emptied, focused search field, and opens the keyboard when the
 * fragment has an activity.
 */
package com.dorvovex.tv.channelsearch;

import android.view.View;

import com.dorvovex.tv.app.DeviceInfo;

class SearchButtonListener implements View.OnClickListener {
    final TvGuideFragment fragment;

    SearchButtonListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // On tablets the title stays visible next to the search field; on other devices it is
        // hidden.
        if (!DeviceInfo.isTablet()) {
            fragment.views.getTitleView().setVisibility(View.GONE);
        }
        fragment.views.getFilterButton().setVisibility(View.GONE);
        fragment.views.getCloseButton().setVisibility(View.VISIBLE);
        fragment.views.getSearchField().setVisibility(View.VISIBLE);
        fragment.views.getSearchField().setText("");
        fragment.views.getSearchField().requestFocus();

        if (fragment.mainActivity != null) {
            fragment.showKeyboard(fragment.mainActivity, fragment.views.getSearchField());
        }
    }
}
