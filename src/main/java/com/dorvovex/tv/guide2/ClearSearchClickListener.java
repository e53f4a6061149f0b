/*
 * Closes search mode: the fragment restores the date header and loads the selected day with an
 * empty query. The field is emptied only after that call has cleared its focus, so
 * SearchTextWatcher does not start a second load.
 */
package com.dorvovex.tv.guide2;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final TvGuideFragment fragment;

    ClearSearchClickListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.search("", true);
        this.fragment.searchField.setText("");
    }
}
