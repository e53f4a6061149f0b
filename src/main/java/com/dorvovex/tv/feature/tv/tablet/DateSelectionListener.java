package com.dorvovex.tv.feature.tv.tablet;

/**
 * Callback Interface for day selection
 */
public interface DateSelectionListener {

    /**
     * The date is a long timestamp and is passed on unchanged.
     */
    void onDateSelected(long date);
}
