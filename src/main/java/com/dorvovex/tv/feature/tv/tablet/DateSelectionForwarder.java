package com.dorvovex.tv.feature.tv.tablet;

/**
 * Forward date changes to the {@link TvGuideFragment} class
 */
class DateSelectionForwarder implements DateSelectionListener {

    final TvGuideFragment fragment;

    DateSelectionForwarder(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(long date) {
        // The date is passed on unchanged.
        fragment.onTimeChanged(date);
    }
}
