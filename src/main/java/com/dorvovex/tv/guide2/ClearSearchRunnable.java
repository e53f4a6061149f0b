/*
 * Empties the fragment's search field when run; refreshGuide posts it to the field instead of
 * setting the text directly.
 */
package com.dorvovex.tv.guide2;

class ClearSearchRunnable implements Runnable {
    final TvGuideFragment fragment;

    ClearSearchRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.searchField.setText("");
    }
}
