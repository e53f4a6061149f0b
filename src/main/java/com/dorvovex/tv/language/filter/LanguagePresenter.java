/*
 * Builds the four language entries from the codes stored by LanguageUtils, tracks toggles through
 * ItemToggleListener and writes the selected codes back on save. onStart must run before
 * hasChanges or onSave. It loads savedLanguages, which hasChanges compares against, and it fills
 * languages, the list the view's adapter shares.
 */
package com.dorvovex.tv.language.filter;

import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter implementation for the language filter dialog.<br>
 * This returns the available language options and corresponding label resources.<br>
 * Also, it stores the user choices when they are different from the existing configuration.
 */
public class LanguagePresenter implements LanguageFilterPresenter {
    /**
     * The order of this array is the order the rows appear in the dialog.
     */
    private static final String[] LANGUAGE_CODES = {"de", "en", "it", "fr"};
    private List<String> savedLanguages;
    final List<Language> languages = new ArrayList<>(LANGUAGE_CODES.length);
    LanguageFilterView view;

    public LanguagePresenter(LanguageFilterView view) {
        this.view = view;
    }

    private Language createLanguage(String code, boolean selected) {
        switch (code) {
            case "de":
                return new Language(code, R.string.german, selected);
            case "en":
                return new Language(code, R.string.english, selected);
            case "it":
                return new Language(code, R.string.italian, selected);
            case "fr":
                return new Language(code, R.string.french, selected);
        }
        // Reached only for a code outside the four cases, which gets name 0 and is never selected.
        // No code in LANGUAGE_CODES takes this path.
        return new Language(code, 0, false);
    }

    // True when the selection differs from the saved one and at least one language is selected.
    final boolean hasChanges(List<Language> items) {
        boolean changed = false;
        boolean atLeastOneSelected = false;
        for (Language item : items) {
            // Once a selected item is seen, atLeastOneSelected stays true. Example: saved de,en
            // with rows de on, en on, it on, fr off gives changed from it plus a selection, so the
            // result is true. Turning de and en off instead gives changed but nothing selected, so
            // the result is false.
            if (item.isSelected() != savedLanguages.contains(item.getCode())) {
                changed = true;
            }
            if (!atLeastOneSelected && !item.isSelected()) {
                atLeastOneSelected = false;
                continue;
            }
            atLeastOneSelected = true;
        }
        return changed && atLeastOneSelected;
    }

    private List<String> selectedCodes(List<Language> items) {
        List<String> codes = new ArrayList<>();
        for (Language item : items) {
            if (item.isSelected()) codes.add(item.getCode());
        }

        return codes;
    }

    @Override
    public void onSave() {
        LanguageUtils.saveLanguages(selectedCodes(languages));
    }

    @Override
    public void onStart() {
        // The item listener is installed before setLanguages, so every row bound afterwards
        // already has one.
        view.setItemClickListener(new ItemToggleListener(this));
        savedLanguages = LanguageUtils.getFilterLanguages();
        // Entries are appended, so languages must be empty when this runs.
        for (String code : LANGUAGE_CODES) {
            boolean selected = savedLanguages.contains(code);
            languages.add(createLanguage(code, selected));
        }
        view.setLanguages(languages);
    }
}
