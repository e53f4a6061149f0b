package com.dorvovex.tv.language.filter;

import android.view.View;

/**
 * The listener for language items.
 */
interface LanguageItemClickListener {
    /**
     * Called after the item's selected flag has already been toggled.
     */
    void onItemClick(View view, Language item);
}
