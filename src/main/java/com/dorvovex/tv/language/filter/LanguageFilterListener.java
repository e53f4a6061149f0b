package com.dorvovex.tv.language.filter;

/**
 * The listener for changes to the selection of languages.
 */
public interface LanguageFilterListener {
    /**
     * Called only after the presenter has saved the new selection.
     */
    void onLanguagesSaved();
}
