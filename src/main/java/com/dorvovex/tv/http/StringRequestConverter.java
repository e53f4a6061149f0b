/*
 * Wraps a String value as a P body with the text/plain media type, through P.a;
 * StringConverterFactory creates it only for String parameters.
 */
package com.dorvovex.tv.http;

import d.P;

import java.io.IOException;

class StringRequestConverter implements g.d_2<String, P> {
    final StringConverterFactory factory;

    StringRequestConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public P a(String value) throws IOException {
        return P.a(StringConverterFactory.PLAIN_TEXT_MEDIA_TYPE, value);
    }
}
