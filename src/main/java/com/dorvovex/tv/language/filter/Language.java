package com.dorvovex.tv.language.filter;

import com.dorvovex.tv.languages.Item;

/**
 * The Language class contains the information about one of the supported languages.<br>
 * Its name and whether the language is currently selected.<br>
 * The code of the language is inherited from the Item class.
 */
public class Language extends Item {
    /**
     * Boxed, but it must not be null: callers negate it and compare it as a primitive.
     */
    private Boolean selected;

    public Language(String code, int name, Boolean selected) {
        super(code, name);
        this.selected = selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean isSelected() {
        return selected;
    }
}
