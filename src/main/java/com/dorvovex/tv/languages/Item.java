/*
 * Immutable row model for language lists. getTitleRes and getName read the same field, so both
 * give the title resource.
 */
package com.dorvovex.tv.languages;

/**
 * One row of a language list: a language code, or a negative code for a header row, and the
 * string resource of its title (0 for none).
 */
public class Item {
    private String code;
    private int titleRes;

    public Item(String code, int titleRes) {
        this.code = code;
        this.titleRes = titleRes;
    }

    public String getCode() {
        return code;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The title's string resource, as the search language filter reads it.
     */
    public int getName() {
        // Returns the same value as getTitleRes, so 0 here also means the row has no title.
        return titleRes;
    }
}
