package com.dorvovex.tv.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The type token for errors map in download */
class MapTypeToken extends TypeToken<Map<String, Integer>> {
    /**
     * The anonymous-free subclass captures Map<String, Integer> so Gson can read the generic type
     * at runtime.
     */
    MapTypeToken() {
        super();
    }
}
