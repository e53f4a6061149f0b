package com.dorvovex.tv.language.filter;

import java.util.List;

/**
 * The view for the language filter dialog.
 */
public interface LanguageFilterView {
    void setItemClickListener(LanguageItemClickListener listener);

    /**
     * Called after every toggle with the result of hasChanges.
     */
    void setSaveVisible(boolean visible);

    void setLanguages(List<Language> languages);
}
