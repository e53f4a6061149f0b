/*
 * Four supported language codes, with lookup by code.
 */
package com.dorvovex.tv.util;

public enum Language{
    German("de"), English("en"), French("fr"), Italian("it");

    private String name;

    Language(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Any unmatched code, including null, falls back to English.
     */
    public static Language findByName(String name){
        for (Language c: values())
            if (c.getName().equals(name))
                return c;

        return English;
    }
}
