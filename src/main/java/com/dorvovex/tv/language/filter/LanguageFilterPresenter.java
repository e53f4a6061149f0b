package com.dorvovex.tv.language.filter;

/**
 * The presenter for the language filter dialog.
 */
public interface LanguageFilterPresenter {
    /**
     * Stores the current selection. The fragment calls it before notifying its listener.
     */
    void onSave();

    void onStart();
}
